/*
 * Gson type token for the RequestResult<IncomeData> response of back-month requests; getType
 * returns that parameterized type.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

class PrevMonthTypeToken extends TypeToken<RequestResult<IncomeData>> {
    final IncomeOverviewFragment fragment;

    PrevMonthTypeToken( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }
}
