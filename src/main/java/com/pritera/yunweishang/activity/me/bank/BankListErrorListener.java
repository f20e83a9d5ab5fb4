/*
 * Volley error callback for the bank list. It closes the loading dialog, calls finishLoading,
 * reports the error through handleError and ends the pull-to-refresh spinner so the list can be
 * pulled again.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 银行卡列表错误监听器
 *
 */
/* package */ class BankListErrorListener implements Response.ErrorListener {
    final BankListActivity activity;

    BankListErrorListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.dismissLoadingDialog();
        this.activity.finishLoading();
        activity.handleError(error);
        this.activity.bankList.onRefreshComplete();
    }
}
