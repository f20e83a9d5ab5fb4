/*
 * Subclass capturing RequestResult<Address> for Gson, so a response whose data holds one Address
 * deserializes with its generic type intact.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

class AddressTypeToken extends TypeToken<RequestResult<Address>> {
    final AddAddressActivity activity;

    AddressTypeToken(AddAddressActivity activity) {
        this.activity = activity;
    }
}
