/*
 * Volley success callback for the paged address list: clears every loading indicator first, then
 * merges the page into the activity's addresses list and adapter, and sets how far the list may be
 * pulled.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;

class AddressListResponseListener implements Response.Listener {

    final AddressListActivity activity;

    AddressListResponseListener(AddressListActivity activity) {
        this.activity = activity;
    }

    public void handleLoadResult(RequestResult<ListEnty<Address>> loadResult) {
        activity.dismissProgress();
        activity.stopLoadMore();
        activity.listView.onRefreshComplete();
        // An error result stops once the indicators are cleared; a result with null data changes
        // nothing else either.
        if (!activity.hasError(loadResult)) {
            if (loadResult.data == null) {
                return;
            }
            // Page 1 replaces addresses and hands the new list to the adapter; later pages are
            // appended to addresses, and are dropped if no first page has arrived.
            if (activity.page == 1) {
                activity.addresses = loadResult.data.datas;
                activity.adapter.setAddresses(activity.addresses);
            } else if (activity.page > 1 && activity.addresses != null) {
                activity.addresses.addAll(loadResult.data.datas);
            }
            activity.adapter.notifyDataSetChanged();
            // totalPages takes totalPage, which the refresh listener compares with page.
            activity.totalPages = loadResult.data.totalPage;
            // An empty adapter shows the no-address view; otherwise pull-up stays on only while
            // pages remain, e.g. page 2 of totalPages 3 keeps BOTH, page 3 of 3 gives
            // PULL_FROM_START.
            if (activity.adapter.getCount() == 0) {
                activity.showEmptyView(R.drawable.no_address, "你还没有地址哦", true);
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
