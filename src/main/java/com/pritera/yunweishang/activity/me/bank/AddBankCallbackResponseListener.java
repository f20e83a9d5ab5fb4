/*
 * Handles the verification-code response for AddBankActivity. After closing the loading dialog, a
 * nonzero code only toasts the server message, while code 0 disables the verify-code button,
 * starts the countdown and then toasts the message.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

/**
 * 验证码请求响应
 *
 */
/* package */ class AddBankCallbackResponseListener implements
        Response.Listener<RequestResult<?>> {
    final AddBankActivity activity;

    AddBankCallbackResponseListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> response) {
        handleResult(response);
    }

    public void handleResult(RequestResult<?> response) {
        activity.dismissLoadingDialog();
        if (response.code != 0) {
            ToastUtil.show(activity.getContext(), response.message);
        } else {
            // If countDown is null, a successful response shows nothing, not even the message
            // toast; the button check is separate, so a missing button still lets the countdown
            // run.
            if (activity.countDown != null) {
                if (activity.verifyCodeButton != null) {
                    activity.verifyCodeButton.setEnabled(false);
                }
                activity.countDown.start();
                ToastUtil.show(activity.getContext(), response.message);
            }
        }
    }
}
