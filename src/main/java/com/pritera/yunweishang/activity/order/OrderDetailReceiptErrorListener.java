/*
 * Volley error callback for the receipt request on the order detail screen. Both indicators are
 * hidden before showError, so neither stays visible under the error. The screen then stays open.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a network failure on the order detail screen, hides both indicators, then shows the error.
 */
class OrderDetailReceiptErrorListener implements Response.ErrorListener {

    final OrderDetailActivity activity;

    OrderDetailReceiptErrorListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.hideLoading();
        activity.showError(error);
    }

}
