/*
 * Confirms cancellation from a dialog: it shows progress, then POSTs a cancel request for the
 * current order through ApiManager, whose error and result listeners hide that progress.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;

import com.android.volley.Request.Method;
import com.pritera.yunweishang.api.ApiManager;

class OrderDetailCancelClickListener implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailCancelClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgress();
        // activity.order must be set before the click, because its orderId is formatted into the
        // request path.
        ApiManager.getInstance(activity.getContext())
                .request(new OrderDetailCancelTypeToken(this).getType(), String.format("https://api.shop.example/api/order/cancel/%s?", activity.order.orderId), Method.POST, null, new OrderDetailCancelErrorListener(this),
                        new OrderDetailCancelResultListener(this));
    }

}
