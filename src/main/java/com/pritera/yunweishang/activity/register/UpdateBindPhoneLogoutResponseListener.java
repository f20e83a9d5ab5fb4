/*
 * Success callback for the bind screen's logout request; it casts the parsed reply to
 * RequestResult and tests for RESULT_SUCESS, with no further effect in either case.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class UpdateBindPhoneLogoutResponseListener implements Response.Listener {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneLogoutResponseListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    public void handleResult(final RequestResult<?> requestResult) {
        if (requestResult.code == RequestResult.RESULT_SUCESS) {
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResult((RequestResult<?>) o);
    }
}
