/*
 * Gson type token whose subclass captures RequestResult<String>, so ApiManager can parse the
 * transfer reply.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class PasswordResultType extends TypeToken<RequestResult<String>> {
	final TransferPasswordActivity activity;

	PasswordResultType(TransferPasswordActivity activity) {
		this.activity = activity;
	}

}
