/*
 * When the bank-account list request fails, this clears both the loading and the progress
 * indicators, as the success path does, and then shows the error.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountListErrorListener implements Response.ErrorListener {

	final WithdrawalsActivity activity;

	AccountListErrorListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.hideProgress();
		activity.showError(error);
	}
}
