/*
 * Volley error callback for RefundGoodsActivity. It hides progress, calls onRequestFinished, then
 * shows the network error to the user.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefundGoodsErrorListener implements Response.ErrorListener {
    final RefundGoodsActivity activity;

    RefundGoodsErrorListener(RefundGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();
        activity.onRequestFinished();
        activity.showNetworkResponseError(volleyError);
    }
}
