/*
 * Handles the account-income response on the pay-confirm screen by storing the income data and
 * showing its available money as the balance option's value.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

class PayEnsureIncomeListener implements Response.Listener<RequestResult<IncomeData>> {
    final PayEnsureActivity activity;

    PayEnsureIncomeListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<IncomeData> result) {
        activity.hideProgress();
        // A false return from handleResultError counts as success; only then is result.data stored
        // on the activity and its availableMoney shown.
        if (!activity.handleResultError(result)) {
            activity.income = result.data;
            activity.payOptionsView.setYueValue(result.data.availableMoney);
        }
    }
}
