/*
 * Drives TeamIncomeActivity paging: pulling down resets page to 1 and reloads, pulling up loads
 * the next page while more remain.
 */
package com.pritera.yunweishang.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeamIncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TeamIncomeActivity activity;

    TeamIncomeRefreshListener(TeamIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.initData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is advanced before initData runs; on the last page pull-up makes no request.
        if (activity.page < activity.totalPages) {
            activity.page++;
            activity.initData();
        }
    }
}
