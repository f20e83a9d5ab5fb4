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
        // Clears loading and reports the error, then calls onRefreshComplete() as the success
        // path does. A failed load-more steps the page back, so the next pull up asks for it again.
        activity.hideLoading();
        activity.handleError(error);
        activity.listView.onRefreshComplete();
        if (activity.pageNumber > 1) activity.pageNumber--;
    }
}
