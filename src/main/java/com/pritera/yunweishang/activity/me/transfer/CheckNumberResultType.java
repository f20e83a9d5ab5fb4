/*
 * Gson type token whose subclass captures RequestResult<?>, so ApiManager can parse the
 * verification-code reply.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class CheckNumberResultType extends TypeToken<RequestResult<?>> {
	final TransferCheckActivity activity;

	CheckNumberResultType(TransferCheckActivity activity) {
		this.activity = activity;
	}

}
