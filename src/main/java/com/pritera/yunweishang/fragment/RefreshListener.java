package com.pritera.yunweishang.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only onPullDownToRefresh reloads, and it reloads both user info and income; onPullUpToRefresh
 * does nothing.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final IncomeOverviewFragment fragment;

    RefreshListener( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.refreshAll();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }


}
