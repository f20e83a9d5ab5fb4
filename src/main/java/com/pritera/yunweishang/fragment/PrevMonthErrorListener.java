/*
 * Undoes the one-month step back that onClick made before the request, after hiding loading and
 * reporting the error, so monthCalendar again matches the month on screen.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Calendar;

class PrevMonthErrorListener implements Response.ErrorListener {
    final IncomeOverviewFragment fragment;

    PrevMonthErrorListener( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.hideLoading();
        fragment.handleError(volleyError);
        fragment.refreshScrollView.onRefreshComplete();
        fragment.monthCalendar.add(Calendar.MONTH, 1);
    }
}
