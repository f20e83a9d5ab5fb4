/*
 * Handles the bind reply. On RESULT_SUCESS it sends the logout request, clears stored login info,
 * saves the new phone as the account and broadcasts the no-login intent locally; any other code
 * only shows the server message.
 */
package com.pritera.yunweishang.activity.register;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.util.ToastUtil;

class UpdateBindPhoneBindResponseListener implements Response.Listener {
    final UpdateBindPhoneActivity activity;
    final String phone;

    UpdateBindPhoneBindResponseListener(UpdateBindPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void handleResult(final RequestResult<String> requestResult) {
        // Hidden before either branch, pairing with showProgressView in bindPhone.
        activity.hideProgressView();
        if (requestResult.code == RequestResult.RESULT_SUCESS) {
            activity.logout();
            SettingsManager.clearLoginInfo();
            SettingsManager.saveAccount(phone);

            LocalBroadcastManager.getInstance(activity).sendBroadcast(new
                    Intent("com.calnenix.android.storesecretary.RECEIVER_NO_LOGIN"));
        } else {
            ToastUtil.show(activity.getActivityContext(), requestResult.message);
        }
    }

    @Override
    public void onResponse(Object o) {
        // Unchecked cast; the generic type follows the TypeToken used in bindPhone.
        handleResult((RequestResult<String>) o);
    }
}
