/*
 * Type token for RequestResult<?>, used for the verification-code reply. The activity field is
 * only stored.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class VerifyCodeToken extends TypeToken<RequestResult<?>> {

	final WithdrawalsActivity activity;

	VerifyCodeToken(WithdrawalsActivity activity) {
		this.activity = activity;
	}

}
