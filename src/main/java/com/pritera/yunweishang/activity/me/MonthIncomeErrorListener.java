/*
 * Ends the month income screen's loading state and passes the Volley failure to handleError. The
 * adapter is not touched, so earlier rows stay on screen.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MonthIncomeErrorListener implements Response.ErrorListener {
    final MonthIncomeActivity activity;

    MonthIncomeErrorListener(MonthIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleError(error);
    }
}
