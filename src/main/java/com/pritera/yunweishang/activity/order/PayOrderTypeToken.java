/*
 * Gson TypeToken for RequestResult<Order> that lets the pay screen describe an order reply by its
 * full generic type.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

class PayOrderTypeToken extends TypeToken<RequestResult<Order>> {

    final PayActivity activity;

    PayOrderTypeToken(PayActivity activity) {
        this.activity = activity;
    }

}
