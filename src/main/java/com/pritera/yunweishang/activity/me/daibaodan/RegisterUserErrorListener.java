/*
 * Error callback for the registration request on DaibaodanRegisterActivity. It keeps only the
 * activity and delegates everything to it. It hides the loading indicator, where the first step's
 * listener hides progress.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterUserErrorListener implements Response.ErrorListener {
    final DaibaodanRegisterActivity activity;

    RegisterUserErrorListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loading indicator before the shared handler deals with this request's network
     * error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
    }
}
