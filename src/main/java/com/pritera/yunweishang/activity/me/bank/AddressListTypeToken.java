/*
 * Gson TypeToken for List<Address.AddressProvince>; getType() keeps the element type, which a
 * plain List class would lose through erasure.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.model.Address;

import java.util.List;

/**
 * Address List type
 *
 */
/* package */ class AddressListTypeToken extends TypeToken<List<Address.AddressProvince>> {
    final AddBankActivity activity;

    AddressListTypeToken(AddBankActivity activity) {
        this.activity = activity;
    }
}
