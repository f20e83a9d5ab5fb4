/*
 * Volley success callback for saving an address: onResponse casts the raw response to
 * RequestResult and hands it to handleSaveResult, which closes the dialog and re-enables submit.
 */
package com.pritera.yunweishang.activity.me;

import android.app.Activity;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class AddAddressSaveListener implements Response.Listener {

    final AddAddressActivity activity;

    AddAddressSaveListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    public void handleSaveResult(RequestResult<?> saveResult) {
        activity.hideLoadingDialog();
        activity.submitButton.setEnabled(true);
        // Only a result without error closes the screen with RESULT_OK; on an error result the
        // form stays open with submit enabled again.
        if (!activity.hasError(saveResult)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResult((RequestResult) response);
    }
}
