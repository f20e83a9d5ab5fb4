/*
 * Handles a failed income request. It hides the owner's loading indicator, passes the error to the
 * owner's handler and ends the pull-to-refresh.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IncomeErrorListener implements Response.ErrorListener {
    final IncomeOverviewFragment owner;

    IncomeErrorListener(IncomeOverviewFragment incomeOverviewFragment) {
        owner = incomeOverviewFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.hideLoading();
        owner.handleError(error);
        owner.refreshScrollView.onRefreshComplete();
    }
}
