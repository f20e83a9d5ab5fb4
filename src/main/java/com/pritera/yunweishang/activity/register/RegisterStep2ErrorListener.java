/*
 * Volley error callback for the register request: it hides the loading dialog first, then hands
 * the error to the activity's shared handleVolleyError.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterStep2ErrorListener implements Response.ErrorListener {
    final RegisterStep2Activity activity;

    RegisterStep2ErrorListener(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        activity.hideLoading();
        activity.handleVolleyError(volleyError);
    }
}
