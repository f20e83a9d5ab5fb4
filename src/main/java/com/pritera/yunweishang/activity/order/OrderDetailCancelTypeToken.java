/*
 * Gson TypeToken for RequestResult<?>, which the cancel click listener uses to pass the reply type
 * to ApiManager.request.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class OrderDetailCancelTypeToken extends TypeToken<RequestResult<?>> {

    final OrderDetailCancelClickListener detail;

    OrderDetailCancelTypeToken(OrderDetailCancelClickListener detail) {
        this.detail = detail;
    }

}
