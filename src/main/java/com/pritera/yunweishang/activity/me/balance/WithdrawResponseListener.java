/*
 * Handles the reply to a withdrawal submit. Loading and dialog are hidden on every reply. Only
 * when checkResult returns false does the screen return RESULT_OK to its caller and close.
 */
package com.pritera.yunweishang.activity.me.balance;

import android.app.Activity;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class WithdrawResponseListener implements Response.Listener<RequestResult<?>> {

	final WithdrawalsActivity activity;

	WithdrawResponseListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}


	public void handleWithdraw(RequestResult<?> result) {
		activity.hideLoading();
		activity.hideDialog();
		if (!activity.checkResult(result)) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void onResponse(RequestResult<?> result) {
		handleWithdraw(result);
	}
}
