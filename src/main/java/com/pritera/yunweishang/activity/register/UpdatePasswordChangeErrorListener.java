/*
 * Error callback for the password change: hides loading so submit works again, then passes the
 * Volley error to the activity's handleVolleyError.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdatePasswordChangeErrorListener implements Response.ErrorListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordChangeErrorListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        activity.hideLoading();
        activity.handleVolleyError(volleyError);
    }
}
