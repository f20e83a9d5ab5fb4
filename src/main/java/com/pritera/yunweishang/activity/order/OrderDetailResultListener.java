/*
 * Loads the fetched order into the detail screen: it hides both progress indicators, then, if
 * isError reports none, stores result.data as the activity's order and calls bindOrder.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

class OrderDetailResultListener implements Response.Listener {

    final OrderDetailActivity activity;

    OrderDetailResultListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Only RequestResult is checked here; the Order type argument is erased.
        handleResponse((RequestResult<Order>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<Order> result) {
        activity.hideProgress();
        activity.hideLoading();

        if (!activity.isError(result)) {
            activity.order = result.data;
            activity.bindOrder();
        }
    }

}
