/*
 * Failure path of the transfer detail request: hides loading, then shows the error.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener implements Response.ErrorListener {

	final ExpenditureDetailActivity activity;

	TransferErrorListener(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.showError(error);
	}
}
