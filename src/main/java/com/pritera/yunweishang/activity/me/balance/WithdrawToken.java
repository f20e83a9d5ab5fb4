/*
 * Type token for RequestResult<?>, used for the withdrawal submit reply. The activity field is
 * only stored.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class WithdrawToken extends TypeToken<RequestResult<?>> {

	final WithdrawalsActivity activity;

	WithdrawToken(WithdrawalsActivity activity) {
		this.activity = activity;
	}
}
