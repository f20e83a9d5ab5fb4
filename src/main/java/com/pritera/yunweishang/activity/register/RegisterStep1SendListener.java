/*
 * Volley success callback for a registration code request. After the loading indicator is hidden
 * and the activity's error check passes, it stores the result code and data on the activity. If a
 * countdown timer exists, it then disables the get-code button, starts the timer and toasts the
 * server message.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class RegisterStep1SendListener implements Response.Listener {

    final RegisterStep1Activity activity;

    RegisterStep1SendListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleSendResult((RequestResult<?>) response);
    }

    public void handleSendResult(RequestResult<?> result) {
        activity.hideLoading();
        if(!activity.handleResultError(result)) {
            // The code and data are stored before the timer check, so they are kept even when no
            // timer exists.
            activity.sendCodeStatus = result.code;
            // The data is cast to String; any non-null value of another type throws
            // ClassCastException here.
            activity.sendCodeData = (String)result.data;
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
