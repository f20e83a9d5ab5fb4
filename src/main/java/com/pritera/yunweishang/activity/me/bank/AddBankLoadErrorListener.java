/*
 * Volley error callback for AddBankActivity that closes the loading dialog and hands the error to
 * handleError; unlike the branch error listener, it does not call finishLoading.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求错误
 *
 */
/* package */ class AddBankLoadErrorListener implements Response.ErrorListener {
    final AddBankActivity activity;

    AddBankLoadErrorListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        activity.handleError(error);
    }
}
