/*
 * Error callback for the bind request: it hides the progress view that bindPhone showed, then
 * passes the Volley error to the activity's handleVolleyError.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateBindPhoneBindErrorListener implements Response.ErrorListener {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneBindErrorListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        activity.hideProgressView();
        activity.handleVolleyError(volleyError);
    }
}
