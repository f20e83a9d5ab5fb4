/*
 * Gson type token that captures the generic RequestResult<Order> type for the order-detail
 * response. The stored activity reference is not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

/**
 * 订单详情
 */

class OrderDetailResultType extends TypeToken<RequestResult<Order>> {
    final OrderDetailActivity activity;

    OrderDetailResultType(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
