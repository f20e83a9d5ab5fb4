/*
 * Handles a page of team-income clients: the first page replaces the list, labels the header with
 * the sales text and derives both month bounds from ex.month, while later pages append. After each
 * successful response totalPages is updated and pull-up is switched off on the last page.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Client;

import java.util.GregorianCalendar;

class TeamIncomeListener implements Response.Listener<RequestResult<ListEnty<Client>>> {
    final TeamIncomeActivity activity;

    TeamIncomeListener(TeamIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<Client>> result) {
        activity.hideLoading();
        // Loading and the refresh spinner stop before the error check, so they stop on an error
        // result too.
        activity.listView.onRefreshComplete();

        if (!activity.hasError(result)) {
            if (activity.page == 1) {
                activity.adapter.setItems(result.data.datas);
                activity.headerView.setData(result.data.ex, "销售额");
                // ex.month is yyyyMM; day 0 of the following month is the last day of that month
                activity.startMonth = new GregorianCalendar(result.data.ex.month / 100, result.data.ex.month % 100, 0, 0, 0, 0);
                // endMonth starts out equal to startMonth.
                activity.endMonth = new GregorianCalendar(result.data.ex.month / 100, result.data.ex.month % 100, 0, 0, 0, 0);
            } else {
                activity.adapter.addItems(result.data.datas);
            }
            activity.totalPages = result.data.totalPage;
            // page >= totalPages also covers totalPages 0, leaving only pull-down.
            if (activity.page >= activity.totalPages) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
