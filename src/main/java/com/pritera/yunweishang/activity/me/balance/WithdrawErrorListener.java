/*
 * Failure path of the withdrawal submit: hides both loading and dialog, then shows the error. The
 * form keeps what was entered.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WithdrawErrorListener implements Response.ErrorListener {

	final WithdrawalsActivity activity;

	WithdrawErrorListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.hideDialog();
		activity.showError(error);
	}
}
