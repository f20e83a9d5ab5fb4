/*
 * Handles a failed bank-branch request for AddBankActivity by closing the loading dialog, calling
 * finishLoading, then passing the VolleyError to handleError.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Bank branch request error listener
 *
 */
/* package */ class AddBankBranchErrorListener implements Response.ErrorListener {
    final AddBankActivity activity;

    AddBankBranchErrorListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.dismissLoadingDialog();
        this.activity.finishLoading();
        this.activity.handleError(error);
    }
}
