/*
 * Type token for RequestResult<ListEnty<BankCard>>, letting Gson parse the paged card list into
 * BankCard objects. The activity field is only stored.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.BankCard;

class BankCardListToken extends TypeToken<RequestResult<ListEnty<BankCard>>> {

	final WithdrawalsActivity activity;

	BankCardListToken(WithdrawalsActivity activity) {
		this.activity = activity;
	}

}
