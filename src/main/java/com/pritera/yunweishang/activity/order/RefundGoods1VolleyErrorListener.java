/*
 * Volley error callback for RefundGoods1Activity's submit request. It hides progress, marks the
 * request finished, and shows the network error.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefundGoods1VolleyErrorListener implements Response.ErrorListener {
    final RefundGoods1Activity activity;

    RefundGoods1VolleyErrorListener(RefundGoods1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();
        activity.onRequestFinished();
        activity.showNetworkResponseError(volleyError);

    }
}
