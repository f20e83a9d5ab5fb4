/*
 * Handles the freight-fee response on the pay-confirm screen by recomputing the order total from
 * the cart adapter's items, with or without the returned fee.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class PayFreightListener implements Response.Listener<RequestResult<Integer>> {
    final PayEnsureActivity activity;

    PayFreightListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<Integer> result) {
        activity.hideProgress();
        // With code 0, result.data is the fee: it goes into the total and the freight row. Any
        // other code recomputes the total from items alone and leaves the freight row unchanged.
        if (result.code == 0) {
            activity.calcTotalWithFee(activity.cartAdapter.getItems(), result.data);
            activity.payOptionsView.setPayFeightValue(result.data);
        } else {
            activity.calcTotal(activity.cartAdapter.getItems());
        }
    }
}
