/*
 * Handles the password-change reply. After hiding loading it acts only if handleResultError
 * returns false; then RESULT_SUCESS shows a success toast, sends logout, clears login info and
 * broadcasts the no-login intent, while any other code shows the server message.
 */
package com.pritera.yunweishang.activity.register;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.util.ToastUtil;

class UpdatePasswordChangeResponseListener implements Response.Listener {
    final UpdatePasswordActivity activity;

    UpdatePasswordChangeResponseListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    public void handleResult(final RequestResult<?> requestResult) {
        activity.hideLoading();
        // When handleResultError returns true this listener does nothing more.
        if (!activity.handleResultError(requestResult)) {

            if (requestResult.code == RequestResult.RESULT_SUCESS) {
                // The toast says the reset succeeded and asks the user to remember the new
                // password.
                ToastUtil.show(activity, "重设密码成功，请记住新密码");

                activity.logout();

                SettingsManager.clearLoginInfo();

                LocalBroadcastManager.getInstance(activity.getActivityContext()).sendBroadcast(new
                        Intent("com.calnenix.android.storesecretary.RECEIVER_NO_LOGIN"));
            } else {
                ToastUtil.show(activity.getActivityContext(), requestResult.message);
            }


        }
    }

    @Override
    public void onResponse(Object o) {
        handleResult((RequestResult<?>) o);
    }
}
