/*
 * Captures List<Address.AddressProvince> for Gson, so a province array in JSON parses into typed
 * provinces with their cities and areas.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.model.Address;

import java.util.List;

class ProvinceTypeToken extends TypeToken<List<Address.AddressProvince>> {
    final AddAddressActivity activity;

    ProvinceTypeToken(AddAddressActivity activity) {
        this.activity = activity;
    }
}
