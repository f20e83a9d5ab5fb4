/*
 * Gson type token for RequestResult<Address>, used to deserialise the shopping-cart address
 * response. The activity it stores is not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

/**
 * 收获地址
 */
class ShopingCartAddressType extends TypeToken<RequestResult<Address>> {
    final ShopingCartListActivity activity;

    ShopingCartAddressType(ShopingCartListActivity activity) {
        super();
        this.activity = activity;
    }
}
