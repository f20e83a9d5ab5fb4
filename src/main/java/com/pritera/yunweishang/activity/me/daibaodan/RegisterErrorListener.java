/*
 * Handles a network failure of a registration request. It closes the loading indicator first, then
 * passes the VolleyError to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final DaibaodanRegisterActivity activity;

    RegisterErrorListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
    }
}
