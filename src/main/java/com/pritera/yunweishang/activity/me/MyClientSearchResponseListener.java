/*
 * Success callback for client search and paging. It ends every loading indicator and merges the
 * returned Client page into the activity's list. It then takes the paging state from the server
 * and picks the pull mode.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Client;
import com.pritera.yunweishang.util.ToastUtil;

class MyClientSearchResponseListener implements Response.Listener {

    final MyClientActivity activity;

    MyClientSearchResponseListener(MyClientActivity activity) {
        this.activity = activity;
    }

    /**
     * The indicators are cleared before hasError, so they end even when the result is rejected.
     */
    public void handleLoadResult(RequestResult<ListEnty<Client>> loadResult) {
        activity.dismissProgress();
        activity.stopLoadMore();
        activity.listView.onRefreshComplete();
        if (!activity.hasError(loadResult)) {
            // Missing data or datas shows a no-members toast and keeps the current list and page.
            if (loadResult.data == null || loadResult.data.datas == null) {
                // An empty list gets the toast below.
                if (activity.adapter.getCount() > 0) {
                    ToastUtil.show(activity.getApplicationContext(), "没有找到会员");
                }
            }
            else {
                // Page 1 replaces the list; later pages append to the list the adapter holds.
                if (activity.page == 1) {
                    activity.clients = loadResult.data.datas;
                    activity.adapter.setClients(activity.clients);
                } else if (activity.page > 1 && activity.clients != null) {
                    // Appending works because the adapter holds the same list object it received
                    // on page 1. notifyDataSetChanged below redraws it. If clients is null on a
                    // later page, the rows are dropped but page and totalPages are still updated.
                    activity.clients.addAll(loadResult.data.datas);
                }
                // page follows the server's pageOffset rather than the local counter.
                activity.page = loadResult.data.pageOffset;
                activity.totalPages = loadResult.data.totalPage;
                activity.adapter.notifyDataSetChanged();
            }
            // With no rows only a toast is shown, no empty view.
            if (activity.adapter.getCount() == 0) {
                ToastUtil.show(activity.getApplicationContext(), "没有找到会员");
            } else if (activity.page >= activity.totalPages) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    @Override
    public void onResponse(Object o) {
        // The listener has a raw type, so the object is cast here. A response that is not a
        // RequestResult would throw ClassCastException.
        handleLoadResult((RequestResult) o);
    }
}
