/*
 * Handles a failed request on the password screen by hiding progress, showing the Volley error and
 * re-enabling nextButton, so the payment can be submitted again.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class YuePasswordRetryErrorListener implements Response.ErrorListener {

    final YuePasswordActivity activity;

    YuePasswordRetryErrorListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.showError(error);
        activity.nextButton.setEnabled(true);
    }

}
