package com.pritera.yunweishang.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BalanceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final BalanceActivity activity;

    BalanceRefreshListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reloadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Next page only while page is below totalPages, the total page count from the last
        // response.
        if (activity.page < activity.totalPages) {
            activity.page++;
            activity.loadDeals();
        }
    }
}
