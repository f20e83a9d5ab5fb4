package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class YuePasswordAnyResultListener implements Response.Listener {

    final YuePasswordActivity activity;

    YuePasswordAnyResultListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((RequestResult<?>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<?> result) {
        activity.hideProgress();

        // On success, starts the verify-code countdown and toasts the server message. An error
        // result leaves the button enabled.
        if (!activity.isError(result)) {
            activity.verifyCodeCountdown.start();
            ToastUtil.show(activity, result.message);
        }
    }

}
