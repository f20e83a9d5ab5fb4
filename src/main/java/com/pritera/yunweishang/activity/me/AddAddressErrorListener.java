/*
 * Volley error callback for the address save request: hides the loading dialog, shows the error,
 * and re-enables the submit button so the user can try again.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddAddressErrorListener implements Response.ErrorListener {

    final AddAddressActivity activity;

    AddAddressErrorListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoadingDialog();
        activity.showError(error);
        activity.submitButton.setEnabled(true);
    }
}
