/*
 * Gson type token for RequestResult<Order> on the pay-confirm screen. The activity reference it
 * stores is not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

/**
 * 获取订单
 */
class PayEnsureOrderType extends TypeToken<RequestResult<Order>> {
    final PayEnsureActivity activity;

    PayEnsureOrderType(PayEnsureActivity activity) {
        this.activity = activity;
    }
}
