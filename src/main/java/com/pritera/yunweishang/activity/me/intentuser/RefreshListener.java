/*
 * Drives the list's pull gestures. A pull-down reloads from page 1, and a pull-up advances
 * pageIndex and loads the next page.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final IntentUserListActivity activity;

    RefreshListener(IntentUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.loadIntentions();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Skips loading once the last known page is reached, for example pageIndex 3 with
        // totalPages 3. Before any successful reply, totalPages is 0, which also blocks loading
        // here.
        if (activity.pageIndex < activity.totalPages) {
            ++activity.pageIndex;
            activity.loadIntentions();
        }
    }
}
