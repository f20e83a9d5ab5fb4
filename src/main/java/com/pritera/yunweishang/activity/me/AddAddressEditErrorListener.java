/*
 * Volley error callback for an address submit request on AddAddressActivity. The activity's
 * handleError decides how the VolleyError is reported.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddAddressEditErrorListener implements Response.ErrorListener {
    final AddAddressActivity activity;

    AddAddressEditErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is dismissed and submit re-enabled so the user can retry after the error.
        activity.dismissProgress();
        activity.handleError(error);
        activity.submitButton.setEnabled(true);
    }
}
