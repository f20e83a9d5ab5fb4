/*
 * Handles a failed cancel request: it reaches the owning activity through the click listener,
 * hides both progress indicators and then shows the Volley error.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderDetailCancelErrorListener implements Response.ErrorListener {

    final OrderDetailCancelClickListener detail;

    OrderDetailCancelErrorListener(OrderDetailCancelClickListener detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        detail.activity.hideProgress();
        detail.activity.hideLoading();
        detail.activity.showError(error);
    }

}
