/*
 * Volley error callback for the refund detail request; it first hides the footer's loading
 * indicator and then hands the error to the activity's handleError.
 */
package com.pritera.yunweishang.component;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefundErrorListener implements Response.ErrorListener {
    final OrderDetailFooter owner;

    RefundErrorListener(OrderDetailFooter footer) {
        owner = footer;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.activity.hideLoading();
        owner.activity.handleError(volleyError);
    }
}
