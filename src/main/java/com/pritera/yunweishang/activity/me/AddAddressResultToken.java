/*
 * Type token for RequestResult<?>, read through its superclass argument so Gson can parse a result
 * with an open payload type. The activity is kept but not used here.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class AddAddressResultToken extends TypeToken<RequestResult<?>> {

    final AddAddressActivity activity;

    AddAddressResultToken(AddAddressActivity activity) {
        this.activity = activity;
    }

}
