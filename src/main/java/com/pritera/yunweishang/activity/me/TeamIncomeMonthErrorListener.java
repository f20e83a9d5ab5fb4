package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeamIncomeMonthErrorListener implements Response.ErrorListener {
    final TeamIncomeActivity activity;

    TeamIncomeMonthErrorListener(TeamIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears loading and reports the error, then calls onRefreshComplete() as the success
        // path does.
        activity.hideLoading();
        activity.handleError(error);
        activity.listView.onRefreshComplete();
    }
}
