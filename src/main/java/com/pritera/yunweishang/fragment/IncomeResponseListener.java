/*
 * Handles the income response. It stops the loading indicator and the refresh first, so both end
 * even when the result carries an error, and calls showIncome only when checkResultError reports
 * none.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

class IncomeResponseListener implements Response.Listener<RequestResult<IncomeData>> {
    final IncomeOverviewFragment owner;

    IncomeResponseListener(IncomeOverviewFragment incomeOverviewFragment) {
        owner = incomeOverviewFragment;
    }

    public void handleResult(RequestResult<IncomeData> result) {
        owner.hideLoading();
        owner.refreshScrollView.onRefreshComplete();
        boolean error = owner.checkResultError(result);
        if (error) {
            return;
        }
        owner.showIncome(result.data);
    }

    @Override
    public void onResponse(RequestResult<IncomeData> result) {
        handleResult(result);
    }
}
