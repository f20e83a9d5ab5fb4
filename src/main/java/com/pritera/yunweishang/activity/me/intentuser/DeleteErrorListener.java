/*
 * Handles a failed delete request from IntentUserListActivity. It closes the loading dialog that
 * deleteIntention opened, then passes the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    final IntentUserListActivity activity;

    DeleteErrorListener(IntentUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();

        activity.handleVolleyError(error);
    }
}
