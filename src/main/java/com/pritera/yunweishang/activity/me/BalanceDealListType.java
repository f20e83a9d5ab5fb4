/*
 * Gson type token for RequestResult<ListEnty<Deal>>, the paged balance response; getType() keeps
 * the nested generic type for parsing.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Deal;

class BalanceDealListType extends TypeToken<RequestResult<ListEnty<Deal>>> {

    final BalanceActivity activity;

    BalanceDealListType(BalanceActivity activity) {
        this.activity = activity;
    }
}
