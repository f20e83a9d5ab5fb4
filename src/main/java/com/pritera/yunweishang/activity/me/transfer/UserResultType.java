/*
 * Gson type token whose subclass captures RequestResult<User>, so ApiManager can parse the lookup
 * reply.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class UserResultType extends TypeToken<RequestResult<User>> {
	final TransferToPhoneActivity activity;

	UserResultType(TransferToPhoneActivity activity) {
		this.activity = activity;
	}

}
