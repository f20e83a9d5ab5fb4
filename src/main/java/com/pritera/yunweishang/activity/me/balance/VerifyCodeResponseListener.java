/*
 * Handles the reply to a verification-code request. Unlike the other listeners it checks
 * result.code itself, and any non-zero code only toasts the message. With code 0 it disables the
 * button, starts the countdown and toasts the message. It does this only while the activity still
 * holds a countdown, which onDestroy clears. Ticks then arrive through CountdownListener.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class VerifyCodeResponseListener implements Response.Listener<RequestResult<?>> {

	final WithdrawalsActivity activity;

	VerifyCodeResponseListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}


	public void handleVerifyCode(RequestResult<?> result) {
		activity.hideLoading();
		if (result.code != 0) {
			ToastUtil.show(activity.getContext(), result.message);
		} else {
			if (activity.countdown != null) {
				if (activity.verifyCodeButton != null) {
					activity.verifyCodeButton.setEnabled(false);
				}

				activity.countdown.start();
				ToastUtil.show(activity.getContext(), result.message);
			}
		}
	}

	@Override
	public void onResponse(RequestResult<?> result) {
		handleVerifyCode(result);
	}
}
