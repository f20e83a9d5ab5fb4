/*
 * Handles the password-check response for BankCardPasswordActivity. After closing the loading
 * dialog, it returns if isResultError flags the result. Code 0 opens AddBankActivity with any
 * "bankcard" extra this page received and finishes the page; any other code toasts the server
 * message.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.Intent;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

/**
 * 密码验证响应
 *
 */
/* package */ class PasswordResponseListener implements Response.Listener<RequestResult<String>> {
    final BankCardPasswordActivity activity;

    PasswordResponseListener(BankCardPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<String> response) {
        handleResult(response);
    }

    public void handleResult(RequestResult<String> response) {
        activity.dismissLoadingDialog();
        if (activity.isResultError(response)) {
            return;
        }
        if (response.code == 0) {
            // success, go to next page
            Intent intent = new Intent();
            intent.setClass(activity, AddBankActivity.class);
            // The extra is absent when the flow began from the bind button and holds the tapped
            // card when it began from a list item.
            intent.putExtra("bankcard",
                    activity.getIntent().getSerializableExtra("bankcard"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.show(activity.getContext(), response.message);
        }
    }
}
