package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * AddBankActivity error listener
 *
 */
/* package */ class AddBankErrorListener implements Response.ErrorListener {
    final AddBankActivity activity;

    AddBankErrorListener(AddBankActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog, then reports the error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.dismissProgressDialog();
        this.activity.handleError(error);
    }
}
