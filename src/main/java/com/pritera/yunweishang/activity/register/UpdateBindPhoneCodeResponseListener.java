/*
 * Handles the verify-code reply: on RESULT_EEROR it only shows the message; any other code stores
 * data as verifyToken, disables the code button and starts the countdown.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class UpdateBindPhoneCodeResponseListener implements Response.Listener {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneCodeResponseListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    public void handleResult(final RequestResult<?> requestResult) {
        // Called first, so requesting clears on every reply.
        activity.hideLoading();
        activity.resultCode = requestResult.code;
        if (requestResult.code == RequestResult.RESULT_EEROR) {
            ToastUtil.show(activity.getActivityContext(), requestResult.message);
        } else {
            // The cast throws if data is present but not a String.
            activity.verifyToken = (String) requestResult.data;

            // countdown is null after onDestroy; then the button is left alone and no toast shows.
            if(null!=activity.countdown){
                if(null!=activity.getCodeButton){
                    activity.getCodeButton.setEnabled(false);
                }
                activity.countdown.start();//此处开始验证码按钮的读秒
                ToastUtil.show(activity, requestResult.message);
            }
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResult((RequestResult<?>) o);
    }
}
