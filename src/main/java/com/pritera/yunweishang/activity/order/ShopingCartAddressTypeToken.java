/*
 * Gson type token for RequestResult<Address>, the same captured type as ShopingCartAddressType. It
 * stores a ShopingCartListActivity that is not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

class ShopingCartAddressTypeToken extends TypeToken<RequestResult<Address>> {
    final ShopingCartListActivity activity;

    ShopingCartAddressTypeToken(ShopingCartListActivity activity) {
        super();
        this.activity = activity;
    }
}
