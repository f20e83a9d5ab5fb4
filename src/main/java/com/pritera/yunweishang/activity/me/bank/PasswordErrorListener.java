/*
 * Volley error callback for BankCardPasswordActivity that closes the loading dialog and hands the
 * error to handleError, neither finishing nor navigating, so the password page stays open.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 密码验证错误
 *
 */
/* package */ class PasswordErrorListener implements Response.ErrorListener {
    final BankCardPasswordActivity activity;

    PasswordErrorListener(BankCardPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        activity.handleError(error);
    }
}
