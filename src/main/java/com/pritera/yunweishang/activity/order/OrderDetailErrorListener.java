/*
 * Volley error callback for the order-detail request. It hides the progress indicator, marks the
 * request as finished on the activity, then shows the network error to the user.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 订单详情
 */
class OrderDetailErrorListener implements Response.ErrorListener {
    final OrderDetailActivity activity;

    OrderDetailErrorListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();
        activity.onRequestFinished();
        activity.showNetworkResponseError(volleyError);
    }
}
