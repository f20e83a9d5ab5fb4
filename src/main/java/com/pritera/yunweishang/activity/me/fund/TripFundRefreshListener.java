/*
 * Turns pull gestures into page loads: pulling down starts again from page 1, and pulling up asks
 * for the following page.
 */
package com.pritera.yunweishang.activity.me.fund;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TripFundRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TripFundActivity activity;

    TripFundRefreshListener(TripFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNumber = 1;
        activity.loadFunds();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With pageNumber 2 and totalPages 2 nothing is requested, which keeps pageNumber within 1
        // to totalPages.
        if (activity.pageNumber < activity.totalPages) {
            activity.pageNumber++;
            activity.loadFunds();
        }
    }
}
