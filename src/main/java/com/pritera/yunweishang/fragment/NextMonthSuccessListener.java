/*
 * Handles the response to a forward-month request. When checkResult flags the result,
 * monthCalendar goes back one month and the screen stays unchanged. An accepted result keeps the
 * new month, grays out forward once no later month is left, re-enables back and shows the figures.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IncomeData;

import java.util.Calendar;

class NextMonthSuccessListener implements Response.Listener<RequestResult<IncomeData>> {
    final IncomeOverviewFragment fragment;

    NextMonthSuccessListener( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(RequestResult<IncomeData> result) {
        // Loading and the pull-to-refresh spinner end before the result is checked, so they stop
        // on both paths.
        fragment.hideLoading();
        fragment.refreshScrollView.onRefreshComplete();
        if(fragment.checkResult(result)){
            fragment.monthCalendar.add(Calendar.MONTH, -1);
        }else{
            // This is true once monthCalendar is in or after the month of todayCalendar, meaning no
            // later month remains.
            if(fragment.monthFormat.format(fragment.todayCalendar.getTime()).compareTo(fragment.monthFormat.format(fragment.monthCalendar.getTime()))<=0) {
                fragment.monthAddButton.setBackgroundResource(R.drawable.month_right_gray);
                fragment.monthAddButton.setEnabled(false);
            }
            // Moving forward always leaves an earlier month behind, so back is enabled without a
            // check.
            fragment.monthDeleteButton.setBackgroundResource(R.drawable.month_left);
            fragment.monthDeleteButton.setEnabled(true);
            fragment.showIncome(result.data);
        }
    }
}
