/*
 * A named TypeToken subclass keeps its generic argument past erasure, so Gson can read the full
 * type from getType(). The stored owner does not affect that type.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

/**
 * Carries the same generic type as IncomeResultTypeToken, RequestResult<IncomeData>, for Gson.
 */
class NextMonthTypeToken extends TypeToken<RequestResult<IncomeData>> {
    final IncomeOverviewFragment owner;

    NextMonthTypeToken(IncomeOverviewFragment incomeOverviewFragment) {
        owner = incomeOverviewFragment;
    }
}
