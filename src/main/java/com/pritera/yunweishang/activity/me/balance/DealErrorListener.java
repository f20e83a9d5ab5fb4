/*
 * Failure path of the deal-detail request: hides the loading indicator that loadDeal showed, then
 * reports the error.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DealErrorListener implements Response.ErrorListener {

	final ExpenditureDetailActivity activity;

	DealErrorListener(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.showError(error);
	}
}
