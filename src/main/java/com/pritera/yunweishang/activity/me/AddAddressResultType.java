/*
 * Gson type token for RequestResult<Address>; getType() keeps the generic argument that erasure
 * would drop, so the response parses with its Address payload.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

class AddAddressResultType extends TypeToken<RequestResult<Address>> {

    final AddAddressActivity activity;

    AddAddressResultType(AddAddressActivity activity) {
        this.activity = activity;
    }
}
