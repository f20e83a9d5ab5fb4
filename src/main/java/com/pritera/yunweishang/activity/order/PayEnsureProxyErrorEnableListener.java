/*
 * Error callback for a PayEnsureActivity request. Unlike the order error listener, it keeps the
 * screen open.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Same as the other enabling error listener: shows the error, then re-enables the confirm button.
 */
class PayEnsureProxyErrorEnableListener implements Response.ErrorListener {

    final PayEnsureActivity activity;

    PayEnsureProxyErrorEnableListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.hideLoading();

        activity.showError(error);

        // Enabling confirmButton after the error lets the user press it again. No other state is
        // reset.
        activity.confirmButton.setEnabled(true);
    }

}
