/*
 * Volley success callback for the balance deal list: ends the loading indicators, then on a good
 * result fills or extends the adapter and sets the refresh mode from the page count.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Deal;

class BalanceResponseListener implements Response.Listener {

    final BalanceActivity activity;

    BalanceResponseListener(BalanceActivity activity) {
        this.activity = activity;
    }

    public void handleLoadResult(RequestResult<ListEnty<Deal>> loadResult) {
        activity.dismissProgress();
        activity.listView.onRefreshComplete();
        if (!activity.hasError(loadResult)) {
            // Page 1 replaces the rows and also takes the ex summary, shown in the header and kept
            // in income; later pages only append rows.
            if (activity.page == 1) {
                activity.adapter.setItems(loadResult.data.datas);
                activity.headerView.setData(loadResult.data.ex);
                activity.income = loadResult.data.ex;
            } else {
                activity.adapter.addItems(loadResult.data.datas);
            }
            activity.totalPages = loadResult.data.totalPage;
            // The last page turns off pull-up: with totalPage 2, page 2 gives PULL_FROM_START
            // while page 1 gives BOTH.
            if (activity.page >= activity.totalPages) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onResponse(Object loadResult) {
        handleLoadResult((RequestResult) loadResult);
    }
}
