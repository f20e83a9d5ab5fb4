/*
 * Gson type token capturing RequestResult<ListEnty<Profit>>, the shape TotalIncomeListener
 * receives, so a paged income response deserializes with typed Profit items.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Profit;

class TotalIncomeTypeToken extends TypeToken<RequestResult<ListEnty<Profit>>> {
    final TotalIncomeActivity activity;

    TotalIncomeTypeToken(TotalIncomeActivity activity) {
        this.activity = activity;
    }
}
