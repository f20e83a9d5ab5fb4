/*
 * Gson TypeToken whose getType() gives RequestResult<?>, a reply shape with no fixed type for its
 * data.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class YuePasswordAnyTypeToken extends TypeToken<RequestResult<?>> {

    final YuePasswordActivity activity;

    YuePasswordAnyTypeToken(YuePasswordActivity activity) {
        this.activity = activity;
    }

}
