/*
 * Gson TypeToken for RequestResult<Order>, whose getType() gives the full generic type of a reply
 * carrying one order.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

class PayEnsureOrderTypeToken extends TypeToken<RequestResult<Order>> {

    final PayEnsureActivity activity;

    PayEnsureOrderTypeToken(PayEnsureActivity activity) {
        this.activity = activity;
    }

}
