package com.pritera.yunweishang.activity.me.fund;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CarFundErrorListener implements Response.ErrorListener {
    final CarFundActivity activity;

    CarFundErrorListener(CarFundActivity activity) {
        this.activity = activity;
    }

    /**
     * Also ends the pull-to-refresh state so the list does not stay refreshing after a failure, and
     * steps a failed load-more back a page, so the next pull up asks for it again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();

        activity.handleVolleyError(error);
        activity.listView.onRefreshComplete();
        if (activity.pageNumber > 1) activity.pageNumber--;
    }
}
