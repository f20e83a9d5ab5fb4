/*
 * Receives an order for the pay-confirm screen and either closes the screen or continues to
 * payment. After both progress indicators are hidden, an error result finishes the activity.
 * Otherwise result.data becomes the activity's order and payByType is called.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

class PayEnsureFinishOrNextListener implements Response.Listener {

    final PayEnsureActivity activity;

    PayEnsureFinishOrNextListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((RequestResult<Order>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<Order> result) {
        activity.hideProgress();
        activity.hideLoading();

        if (activity.isError(result)) {
            activity.finish();
        } else {
            activity.order = result.data;
            activity.payByType();
        }
    }

}
