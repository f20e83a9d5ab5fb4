/*
 * Handles the reply to the first registration step's verification-code request. On success it
 * stores the returned code and nickname on the activity and starts the resend countdown.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

/**
 * 代报单注册第一步的接口响应
 */

class Register1ResponseListener implements Response.Listener<RequestResult<String>> {
    final DaibaodanRegister1Activity activity;

    Register1ResponseListener(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<String> result) {
        activity.hideLoading();
        if (!activity.isResultError(result)) {
            activity.code = result.code;
            activity.nickName = result.data;

            // The button is disabled and the message shown only when a countdown exists; if
            // countDown is null, code and nickName are still saved but nothing on screen changes.
            if (activity.countDown != null) {
                if (activity.getCodeButton != null) {
                    activity.getCodeButton.setEnabled(false);
                }

                activity.countDown.start();
                ToastUtil.show(activity, result.message);
            }
        }
    }
}
