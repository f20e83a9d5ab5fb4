/*
 * Shows the fetched order's total on the pay screen. After both progress indicators are hidden, a
 * result for which isError is false becomes the activity's order. Its totalMoney is then formatted
 * into sumText.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.util.MoneyFormatter;

class PayOrderResultListener implements Response.Listener {

    final PayActivity activity;

    PayOrderResultListener(PayActivity activity) {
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

        // On error nothing is stored, so the activity's order and sumText keep their previous
        // values.
        if (!activity.isError(result)) {
            activity.order = result.data;
            activity.sumText.setText(MoneyFormatter.format(activity.order.totalMoney));
        }
    }

}
