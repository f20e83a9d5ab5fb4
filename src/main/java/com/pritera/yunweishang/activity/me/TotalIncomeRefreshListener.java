/*
 * Paging for TotalIncomeActivity: pull-down restarts at page 1, pull-up asks for the next page
 * only while pageNumber is below totalPages.
 */
package com.pritera.yunweishang.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TotalIncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TotalIncomeActivity activity;

    TotalIncomeRefreshListener(TotalIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNumber = 1;
        activity.loadIncomeList();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNumber is raised before loading; TotalIncomeListener and TotalIncomeErrorListener
        // step it back if that page fails.
        if (activity.pageNumber < activity.totalPages) {
            activity.pageNumber++;
            activity.loadIncomeList();
        }
    }
}
