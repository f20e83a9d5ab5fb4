/*
 * Applies one page of car fund results. Page 1 replaces the list and sets the total amount, later
 * pages are appended, and the list's pull mode is set by whether more pages remain.
 */
package com.pritera.yunweishang.activity.me.fund;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Fund;
import com.pritera.yunweishang.util.MoneyFormatter;

class CarFundListListener implements Response.Listener<RequestResult<ListEnty<Fund>>> {
    final CarFundActivity activity;

    CarFundListListener(CarFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<Fund>> result) {
        activity.hideLoading();

        // Refresh is ended before the error check, so the list stops refreshing on a refused
        // result too.
        activity.listView.onRefreshComplete();

        if (!activity.isResultError(result)) {
            // 第一页时替换列表并显示总额，其余页追加
            if (activity.pageNumber == 1) {
                activity.adapter.setItems(result.data.datas);
                activity.totalValueView.setText(MoneyFormatter.format(result.data.ex.sumMoney));
            } else {
                activity.adapter.addItems(result.data.datas);
            }

            activity.totalPages = result.data.totalPage;
            // With 3 pages, for example, pages 1 and 2 leave both directions enabled; at page 3
            // only pull down remains, so no further load-more is offered.
            if (activity.pageNumber >= activity.totalPages) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (activity.pageNumber > 1) {
            // A refused load-more steps the page back, so the next pull up asks for it again.
            activity.pageNumber--;
        }
    }
}
