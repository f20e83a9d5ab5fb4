/*
 * Handles a network failure of the registration submit. It hides the loading indicator, then hands
 * the VolleyError to the activity's common error handling.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterSubmitErrorListener implements Response.ErrorListener {
    final DaibaodanRegisterActivity activity;

    RegisterSubmitErrorListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
    }
}
