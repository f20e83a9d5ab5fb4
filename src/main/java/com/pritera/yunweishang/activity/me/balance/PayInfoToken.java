/*
 * Type token for RequestResult<YuePayDetail>, used for TYPE_PAY and TYPE_TUIKUAN records. The
 * activity field is only stored.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.YuePayDetail;

class PayInfoToken extends TypeToken<RequestResult<YuePayDetail>> {

	final ExpenditureDetailActivity activity;

	PayInfoToken(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}

}
