/*
 * Gson type token for RequestResult<ListEnty<Address>>, the paged address-list response; getType()
 * yields the full nested generic type for parsing.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

class AddressListPageType extends TypeToken<RequestResult<ListEnty<Address>>> {

    final AddressListActivity activity;

    AddressListPageType(AddressListActivity activity) {
        this.activity = activity;
    }
}
