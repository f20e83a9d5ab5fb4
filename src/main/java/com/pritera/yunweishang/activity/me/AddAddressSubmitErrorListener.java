/*
 * Failure path of the add-address submit. It hides the activity's dialog, shows the error and
 * re-enables submitButton, so the form can be sent again after a network failure.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddAddressSubmitErrorListener implements Response.ErrorListener {

    final AddAddressActivity activity;

    AddAddressSubmitErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideDialog();
        activity.showError(error);
        activity.submitButton.setEnabled(true);
    }

}
