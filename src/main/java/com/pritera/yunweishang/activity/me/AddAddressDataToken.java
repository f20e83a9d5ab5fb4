/*
 * Type token that captures RequestResult<?> through its superclass argument, so Gson can parse a
 * result whose payload type is left open. The activity is only stored.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class AddAddressDataToken extends TypeToken<RequestResult<?>> {

    final AddAddressActivity activity;

    AddAddressDataToken(AddAddressActivity activity) {
        this.activity = activity;
    }

}
