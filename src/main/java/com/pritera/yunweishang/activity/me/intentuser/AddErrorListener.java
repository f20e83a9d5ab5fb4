/*
 * Handles a failed add-intention request from IntentUserActivity. It closes the loading dialog
 * that submitIntention opened, then passes the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddErrorListener implements Response.ErrorListener {
    final IntentUserActivity activity;

    AddErrorListener(IntentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();

        activity.handleVolleyError(error);
    }
}
