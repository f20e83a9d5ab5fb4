/*
 * Captures the generic type RequestResult<?> at runtime by subclassing, so Gson can deserialize an
 * add-address response into it.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class AddAddressResultTypeToken extends TypeToken<RequestResult<?>> {
    final AddAddressActivity activity;

    AddAddressResultTypeToken(AddAddressActivity activity) {
        this.activity = activity;
    }
}
