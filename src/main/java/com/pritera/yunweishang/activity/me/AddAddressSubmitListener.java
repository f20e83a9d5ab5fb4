/*
 * Success callback for the add-address request: hides progress and re-enables submit, then, only
 * when the result carries no error, returns RESULT_OK to the caller and closes the screen.
 */
package com.pritera.yunweishang.activity.me;

import android.app.Activity;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class AddAddressSubmitListener implements Response.Listener<RequestResult<?>> {
    final AddAddressActivity activity;

    AddAddressSubmitListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        activity.dismissProgress();
        activity.submitButton.setEnabled(true);
        // On an error result the screen stays open with the button already enabled for another
        // try.
        if (!activity.hasError(result)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
