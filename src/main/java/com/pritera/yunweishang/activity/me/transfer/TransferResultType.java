/*
 * Gson type token whose subclass captures RequestResult<String>, so ApiManager can parse the
 * transfer reply.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class TransferResultType extends TypeToken<RequestResult<String>> {
	final TransferCheckActivity activity;

	TransferResultType(TransferCheckActivity activity) {
		this.activity = activity;
	}

}
