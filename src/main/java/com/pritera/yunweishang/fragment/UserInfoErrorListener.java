/*
 * Ends the loading indicator and passes the failure to handleError; unlike the month listeners, it
 * does not end the pull-to-refresh spinner.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {
    final IncomeOverviewFragment fragment;

    UserInfoErrorListener( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.hideLoading();
        fragment.handleError(volleyError);
    }
}
