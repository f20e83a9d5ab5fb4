/*
 * Handles a successful network reply for the add-address screen. handleResult asks the activity's
 * checkResult about the result. Only when that returns false does it set RESULT_OK, finish the
 * screen and toast the server's message; otherwise it does nothing more. onResponse only forwards
 * to handleResult.
 */
package com.pritera.yunweishang.activity.me;

import android.app.Activity;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class AddAddressResponseListener implements Response.Listener<RequestResult<?>> {

    final AddAddressActivity activity;

    AddAddressResponseListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    public void handleResult(RequestResult<?> result) {
        if (!activity.checkResult(result)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            ToastUtil.show(activity.getContext(), result.message);
        }
    }

    @Override
    public void onResponse(RequestResult<?> result) {
       handleResult(result);
    }
}
