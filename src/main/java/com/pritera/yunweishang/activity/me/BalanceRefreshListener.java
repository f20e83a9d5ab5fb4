package com.pritera.yunweishang.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BalanceRefreshListener implements PullToRefreshBase.d<ListView> {

    final BalanceActivity activity;

    BalanceRefreshListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.reloadData();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // Next page only while page is below selectedIndex, the total page count from the last
        // response.
        if (activity.page < activity.selectedIndex) {
            activity.page++;
            activity.loadDeals();
        }
    }
}
