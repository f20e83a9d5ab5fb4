/*
 * Error callback for the verify-code request: hides loading to clear requesting, so the code
 * button works again, then lets handleVolleyError report the failure.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateBindPhoneCodeErrorListener implements Response.ErrorListener {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneCodeErrorListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        activity.hideLoading();
        activity.handleVolleyError(volleyError);
    }
}
