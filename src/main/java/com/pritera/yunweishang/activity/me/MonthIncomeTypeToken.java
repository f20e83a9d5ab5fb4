/*
 * Gson type token for the month income request. The activity reference is stored, but the token
 * never reads it.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Profit;

/**
 * Keeps RequestResult<ListEnty<Profit>> at runtime so Gson can deserialize the month's profit list.
 */
class MonthIncomeTypeToken extends TypeToken<RequestResult<ListEnty<Profit>>> {
    final MonthIncomeActivity activity;

    MonthIncomeTypeToken(MonthIncomeActivity activity) {
        this.activity = activity;
    }
}
