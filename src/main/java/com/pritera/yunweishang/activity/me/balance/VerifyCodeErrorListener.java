/*
 * Failure path of the verification-code request: hides loading and shows the error. The button
 * stays enabled and no countdown starts.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyCodeErrorListener implements Response.ErrorListener {

	final WithdrawalsActivity activity;

	VerifyCodeErrorListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.showError(error);
	}
}
