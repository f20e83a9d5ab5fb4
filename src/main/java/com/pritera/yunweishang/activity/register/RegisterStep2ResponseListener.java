/*
 * Success callback for the register request: it hides loading, and only when handleResultError
 * returns false does it show the server message, call onRegistered and close the activity.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class RegisterStep2ResponseListener implements Response.Listener {
    final RegisterStep2Activity activity;

    RegisterStep2ResponseListener(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    public void handleResult(final RequestResult<?> requestResult) {
        activity.hideLoading();
        if (!activity.handleResultError(requestResult)) {
            ToastUtil.show(activity, requestResult.message);

            activity.onRegistered();
            activity.finish();
        }
    }

    @Override
    public void onResponse(Object o) {
        // Volley's raw Listener passes an Object; the cast relies on the reply having been parsed
        // with the RequestResult type token.
        handleResult((RequestResult<?>) o);
    }
}
