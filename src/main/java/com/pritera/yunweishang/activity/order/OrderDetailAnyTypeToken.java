/*
 * Captures the generic type RequestResult<?> through a Gson TypeToken subclass, so that getType()
 * describes the expected reply shape.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class OrderDetailAnyTypeToken extends TypeToken<RequestResult<?>> {

    final OrderDetailActivity activity;

    OrderDetailAnyTypeToken(OrderDetailActivity activity) {
        this.activity = activity;
    }

}
