/*
 * Applies one page of the intention list to the adapter and sets which pull directions stay
 * enabled. The activity's pageIndex decides whether rows are replaced or appended.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IntentUser;

class ListResponseListener implements Response.Listener {
    final IntentUserListActivity activity;

    ListResponseListener(IntentUserListActivity activity) {
        this.activity = activity;
    }

    public void handleResult(RequestResult<ListEnty<IntentUser>> result) {
        activity.dismissLoadingDialog();

        // The refresh spinner is stopped before the error check, so it also ends when the request
        // fails.
        activity.listView.onRefreshComplete();

        boolean hasError = activity.handleRequestError(result);

        if (hasError) {
            // As in ListErrorListener: the next pull-up asks for the failed page again.
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            }
            return;
        }

        // Page 1 comes from the first load, a pull-down or a reload after a delete, so it replaces
        // the rows; any later page appends.
        if (activity.pageIndex == 1) {
            activity.adapter.setItems(result.data.datas);
        } else {
            activity.adapter.addItems(result.data.datas);
        }

        activity.totalPages = result.data.totalPage;

        // For example, page 3 of 3 leaves only pull-down enabled, while page 2 of 3 also enables
        // pull-up for the next page.
        if (activity.pageIndex >= activity.totalPages) {
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResult((RequestResult<ListEnty<IntentUser>>) response);
    }
}
