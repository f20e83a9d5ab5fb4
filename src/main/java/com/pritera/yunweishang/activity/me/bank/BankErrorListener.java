/*
 * Handles a failed AddBankActivity network request: it hides the progress indicator, clears the
 * submitting state, then passes the VolleyError to the activity's own error handling.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankErrorListener implements Response.ErrorListener {
    final AddBankActivity activity;

    BankErrorListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.resetSubmitting();
        activity.handleError(error);
    }
}
