/*
 * Handles a page of clients for the chosen month: page 1 replaces the list and labels the header
 * with that month, later pages append, and totalPages decides whether pull-up stays on.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Client;

import java.util.GregorianCalendar;

class TeamIncomeMonthListener implements Response.Listener<RequestResult<ListEnty<Client>>> {
    final TeamIncomeActivity activity;

    TeamIncomeMonthListener(TeamIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<Client>> result) {
        activity.hideLoading();
        activity.listView.onRefreshComplete();
        if (!activity.hasError(result)) {
            if (activity.page == 1) {
                activity.adapter.setItems(result.data.datas);
                // Calendar months are zero-based, so +1 gives the shown number: MONTH 2 yields the
                // label 3 followed by 月销售额.
                activity.headerView.setData(result.data.ex, (activity.startMonth.get(GregorianCalendar.MONTH) + 1) + "月销售额");
            } else {
                activity.adapter.addItems(result.data.datas);
            }
            activity.totalPages = result.data.totalPage;
            // On the last page, or when totalPages is 0, only pull-down refresh remains.
            if (activity.page >= activity.totalPages) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
