/*
 * Takes a fetched order on the pay-confirm screen. Both progress indicators are hidden first. An
 * error result then finishes the activity, while a good one replaces the activity's order with
 * result.data and calls payByType.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

class PayEnsureOrderResultListener implements Response.Listener {

    final PayEnsureActivity activity;

    PayEnsureOrderResultListener(PayEnsureActivity activity) {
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
