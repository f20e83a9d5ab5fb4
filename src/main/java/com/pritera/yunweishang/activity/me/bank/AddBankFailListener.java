/*
 * Volley error callback for AddBankActivity that closes the progress dialog rather than the
 * loading dialog and then passes the error to handleError.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 添加银行卡失败
 *
 */
/* package */ class AddBankFailListener implements Response.ErrorListener {
    final AddBankActivity activity;

    AddBankFailListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        activity.handleError(error);
    }
}
