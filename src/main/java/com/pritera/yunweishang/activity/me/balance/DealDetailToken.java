/*
 * Type token for RequestResult<DealDetail>, used by ExpenditureDetailActivity for TYPE_DEAL
 * records. The activity field is only stored.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.DealDetail;

class DealDetailToken extends TypeToken<RequestResult<DealDetail>> {

	final ExpenditureDetailActivity activity;

	DealDetailToken(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}

}
