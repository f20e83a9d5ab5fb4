/*
 * Gson type token for the cart screen's address list request, typed as a RequestResult wrapping a
 * ListEnty of Address. The activity reference is stored and not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

/**
 * Lets Gson see the full generic type of a paged address list result, which erasure would
 * otherwise drop.
 */
class ShopingCartAddressListTypeToken extends TypeToken<RequestResult<ListEnty<Address>>> {

    final ShopingCartListActivity activity;

    ShopingCartAddressListTypeToken(ShopingCartListActivity activity) {
        this.activity = activity;
    }

}
