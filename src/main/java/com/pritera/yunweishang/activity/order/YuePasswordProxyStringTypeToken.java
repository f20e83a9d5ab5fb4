/*
 * Subclassing TypeToken keeps the generic argument at runtime, so getType() yields
 * RequestResult<String> for parsing a reply; the instance also holds its activity.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

/**
 * Same generic type as the other string token, used for a separate request.
 */
class YuePasswordProxyStringTypeToken extends TypeToken<RequestResult<String>> {

    final YuePasswordActivity activity;

    YuePasswordProxyStringTypeToken(YuePasswordActivity activity) {
        this.activity = activity;
    }

}
