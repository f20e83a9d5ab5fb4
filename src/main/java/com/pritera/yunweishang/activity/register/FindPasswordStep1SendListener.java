/*
 * Volley success callback for a find-password code request. After hiding the loading indicator and
 * passing the result through the activity's error check, it disables the get-code button, starts
 * the activity's countdown timer and toasts the server's message.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class FindPasswordStep1SendListener implements Response.Listener {

    final FindPasswordStep1Activity activity;

    FindPasswordStep1SendListener(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleSendResult((RequestResult<?>) response);
    }

    public void handleSendResult(RequestResult<?> result) {
        activity.hideLoading();
        if(!activity.handleResultError(result)) {
            // With no timer set, the success is ignored: the button is not changed and no toast
            // appears.
            if(activity.countdownTimer!=null) {

                if(activity.getVerifyCodeButton!=null) {
                    activity.getVerifyCodeButton.setEnabled(false);
                }

                activity.countdownTimer.start();
                ToastUtil.show(activity, result.message);
            }
        }
    }
}
