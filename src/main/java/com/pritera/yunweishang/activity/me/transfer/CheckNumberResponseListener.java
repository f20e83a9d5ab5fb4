/*
 * Handles the verification-code reply for TransferCheckActivity.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class CheckNumberResponseListener implements Response.Listener<RequestResult<?>> {
	final TransferCheckActivity activity;

	CheckNumberResponseListener(TransferCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RequestResult<?> result) {
		activity.dismissLoading();
		// dismissLoading has already cleared the loading flag. When handleResultError returns
		// false, the countdown built around the code button starts and the server's message is
		// shown.
		if (!activity.handleResultError(result)) {
			activity.verifyCodeTimer.start();
			ToastUtil.show(activity, result.message);
		}
	}
}
