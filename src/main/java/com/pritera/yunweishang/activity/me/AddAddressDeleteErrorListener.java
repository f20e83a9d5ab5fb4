/*
 * Passes a failed delete request's Volley error to the add-address screen's showError. No progress
 * or button state changes here.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddAddressDeleteErrorListener implements Response.ErrorListener {

    final AddAddressActivity activity;

    AddAddressDeleteErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showError(error);
    }
}
