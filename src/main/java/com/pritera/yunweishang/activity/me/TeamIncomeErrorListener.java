package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeamIncomeErrorListener implements Response.ErrorListener {
    final TeamIncomeActivity activity;

    TeamIncomeErrorListener(TeamIncomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears loading and reports the error, then calls onRefreshComplete() as the success path
     * does.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleError(error);
        activity.listView.onRefreshComplete();
    }
}
