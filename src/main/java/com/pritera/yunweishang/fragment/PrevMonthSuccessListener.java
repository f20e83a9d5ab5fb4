/*
 * Handles the response to a back-month request. When checkResult flags the result, monthCalendar
 * moves forward again and nothing else changes. An accepted result keeps the earlier month,
 * disables back at minCalendar, enables forward and shows the figures.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

import java.util.Calendar;

class PrevMonthSuccessListener implements Response.Listener<RequestResult<IncomeData>> {
    final IncomeOverviewFragment fragment;

    PrevMonthSuccessListener( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(RequestResult<IncomeData> result) {
        fragment.hideLoading();
        fragment.refreshScrollView.onRefreshComplete();

        if (fragment.checkResult(result)) {
            fragment.monthCalendar.add(Calendar.MONTH, 1);
        } else {
            // compareTo compares full instants, including the day and time of day that
            // monthCalendar carries, not only year and month.
            if(fragment.minCalendar.compareTo(fragment.monthCalendar)>=0) {
                fragment.monthDeleteButton.setBackgroundResource(R.drawable.month_left_gray);
                fragment.monthDeleteButton.setEnabled(false);
            }
            fragment.monthAddButton.setEnabled(true);
            fragment.monthAddButton.setBackgroundResource(R.drawable.month_right);
            fragment.showIncome(result.data);
        }
    }
}
