/*
 * Success callback for the address save request. An accepted result sends the server's Address
 * back to the opening screen and closes this one. A rejected result leaves the screen open with
 * its input.
 */
package com.pritera.yunweishang.activity.me;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

class AddAddressProxySaveListener implements Response.Listener<RequestResult<Address>> {
    final AddAddressActivity activity;

    AddAddressProxySaveListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<Address> result) {
        // Progress and the submit button are restored before the result is checked, so a rejected
        // save can be retried.
        activity.dismissProgress();
        activity.submitButton.setEnabled(true);
        if (!activity.hasError(result)) {
            Intent data = new Intent();
            // The saved address returns to the caller under the "address" extra with RESULT_OK.
            data.putExtra("address", result.data);
            // setResult runs before finish so the result is delivered when the activity closes.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
