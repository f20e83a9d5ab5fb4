/*
 * Handles a page of income records: page 1 replaces the list and fills the header from ex, later
 * pages append; a successful result updates totalPages and the pull modes, an error on a later
 * page steps pageNumber back.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Profit;

class TotalIncomeListener implements Response.Listener<RequestResult<ListEnty<Profit>>> {
    final TotalIncomeActivity activity;

    TotalIncomeListener(TotalIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<Profit>> result) {
        activity.hideLoading();
        // Both indicators stop before the error check, so an error result never leaves the spinner
        // running.
        activity.listView.onRefreshComplete();

        if (!activity.hasError(result)) {
            if (activity.pageNumber == 1) {
                activity.adapter.setItems(result.data.datas);
                activity.headerView.setData(result.data.ex);
            } else {
                activity.adapter.addItems(result.data.datas);
            }
            activity.totalPages = result.data.totalPage;
            // With totalPages 3, page 3 leaves only pull-down while pages 1 and 2 keep both
            // directions.
            if (activity.pageNumber >= activity.totalPages) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (activity.pageNumber > 1) {
            // A refused load-more steps the page back, so the next pull up asks for it again.
            activity.pageNumber--;
        }
    }
}
