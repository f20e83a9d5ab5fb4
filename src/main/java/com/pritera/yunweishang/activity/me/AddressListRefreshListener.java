package com.pritera.yunweishang.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AddressListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final AddressListActivity activity;

    AddressListRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads the whole address list.
        activity.reloadAddresses();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next page only while page is below totalPages, the page count from the last
        // response, and after a first page arrived.
        if (activity.page < activity.totalPages && activity.addresses != null) {
            activity.page++;
            activity.loadAddresses();
        }
    }
}
