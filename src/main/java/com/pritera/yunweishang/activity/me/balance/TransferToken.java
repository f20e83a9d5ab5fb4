/*
 * Type token for RequestResult<TransferDetail>, used for transfer records. The activity field is
 * only stored.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.TransferDetail;

class TransferToken extends TypeToken<RequestResult<TransferDetail>> {

	final ExpenditureDetailActivity activity;

	TransferToken(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}

}
