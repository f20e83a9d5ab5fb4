/*
 * Success callback for both client loads and client searches: clears the loading indicators,
 * merges a non-empty page into clients and the adapter, then picks the empty view or refresh mode.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Client;

class MyClientResponseListener implements Response.Listener {

    final MyClientActivity activity;

    MyClientResponseListener(MyClientActivity activity) {
        this.activity = activity;
    }

    public void handleLoadResult(RequestResult<ListEnty<Client>> loadResult) {
        activity.dismissProgress();
        activity.stopLoadMore();
        activity.listView.onRefreshComplete();
        if (!activity.hasError(loadResult)) {
            // A missing or empty page changes no list data or page counters; only the empty-view
            // and mode checks below run.
            if (loadResult.data != null && loadResult.data.datas != null && loadResult.data.datas.size() > 0) {
                if (activity.page == 1) {
                    activity.clients = loadResult.data.datas;
                    activity.adapter.setClients(activity.clients);
                } else if (activity.page > 1 && activity.clients != null) {
                    activity.clients.addAll(loadResult.data.datas);
                }
                // page is taken from the server's pageOffset and totalPages from totalPage; the
                // refresh listener compares these two before loading more.
                activity.page = loadResult.data.pageOffset;
                activity.totalPages = loadResult.data.totalPage;
                activity.adapter.notifyDataSetChanged();
            }
            // With no rows at all the empty view shows; otherwise pull-up stays on only while page
            // is below totalPages.
            if (activity.adapter.getCount() == 0) {
                activity.showEmptyView();
            } else if (activity.page >= activity.totalPages) {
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
