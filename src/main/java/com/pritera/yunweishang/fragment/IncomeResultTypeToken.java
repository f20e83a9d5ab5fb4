/*
 * Gson type token that captures the full generic type RequestResult<IncomeData>, which Gson needs
 * to parse the income response.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

class IncomeResultTypeToken extends TypeToken<RequestResult<IncomeData>> {
    final IncomeOverviewFragment owner;

    IncomeResultTypeToken(IncomeOverviewFragment incomeOverviewFragment) {
        owner = incomeOverviewFragment;
    }
}
