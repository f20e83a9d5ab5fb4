package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TotalIncomeErrorListener implements Response.ErrorListener {
    final TotalIncomeActivity activity;

    TotalIncomeErrorListener(TotalIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears loading and reports the error, then calls j() on the list view as the success
        // path does.
        activity.hideLoading();
        activity.handleError(error);
        activity.listView.onRefreshComplete();
    }
}
