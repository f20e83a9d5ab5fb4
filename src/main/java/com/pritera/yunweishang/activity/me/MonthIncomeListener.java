/*
 * Success callback for the month's profit request. It always hides loading first, then gives the
 * paged list's rows to the adapter if hasError accepts the result.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Profit;

class MonthIncomeListener implements Response.Listener<RequestResult<ListEnty<Profit>>> {
    final MonthIncomeActivity activity;

    MonthIncomeListener(MonthIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<Profit>> result) {
        activity.hideLoading();

        // On an error result the adapter keeps its previous rows.
        if (!activity.hasError(result)) {
            // The month's rows replace the list.
            activity.adapter.setItems(result.data.datas);
        }
    }
}
