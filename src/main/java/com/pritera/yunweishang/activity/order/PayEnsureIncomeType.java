/*
 * Gson type token for RequestResult<IncomeData>, used to deserialise the income response. The
 * activity it holds is not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

class PayEnsureIncomeType extends TypeToken<RequestResult<IncomeData>> {
    final PayEnsureActivity activity;

    PayEnsureIncomeType(PayEnsureActivity activity) {
        this.activity = activity;
    }
}
