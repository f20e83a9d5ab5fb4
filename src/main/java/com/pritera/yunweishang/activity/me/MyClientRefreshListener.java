/*
 * Pull-to-refresh handler for the client list that reruns whichever query produced the list: the
 * keyword search when listMode is 1000, otherwise the plain client load.
 */
package com.pritera.yunweishang.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyClientRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyClientActivity activity;

    MyClientRefreshListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1 but keeps listMode, so a refreshed search stays a search
        // with the stored keyword.
        activity.page = 1;
        switch (activity.listMode) {
            // 1000: search mode
            case 1000:
                activity.searchClients();
                break;
            default:
                activity.loadClients();
                break;
        }


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up moves on only while pages remain and a first page has arrived; e.g. page 2 of 3
        // loads page 3, page 3 of 3 does nothing.
        if (activity.page < activity.totalPages && activity.clients != null) {
            activity.page++;
            switch (activity.listMode) {
                case 1000:
                    activity.searchClients();
                    break;
                default:
                    activity.loadClients();
                    break;
            }
        }
    }
}
