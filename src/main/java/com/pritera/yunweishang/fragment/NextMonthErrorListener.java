/*
 * Volley error callback for IncomeOverviewFragment. It clears the loading overlay, reports the
 * error through the fragment, and finishes the pull-to-refresh. It also changes the fragment's
 * monthCalendar, which the fragment shares with this listener.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Calendar;

class NextMonthErrorListener implements Response.ErrorListener {
    final IncomeOverviewFragment owner;

    NextMonthErrorListener(IncomeOverviewFragment incomeOverviewFragment) {
        owner = incomeOverviewFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.hideLoading();
        owner.handleError(error);
        owner.refreshScrollView.onRefreshComplete();
        // After a failed load, the calendar steps back one month, for example from March to
        // February.
        owner.monthCalendar.add(Calendar.MONTH, -1);
    }
}
