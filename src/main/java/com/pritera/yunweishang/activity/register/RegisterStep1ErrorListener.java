/*
 * Volley error callback for a registration step-one request: it hides the loading indicator, then
 * passes the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterStep1ErrorListener implements Response.ErrorListener {

    final RegisterStep1Activity activity;

    RegisterStep1ErrorListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
    }
}
