/*
 * Receives the bank-card list that WithdrawalsActivity.loadAccountList requests and picks the card
 * the withdrawal screen starts with. Both indicators are hidden first, whatever the outcome. Then,
 * if checkResult returns false and data is present, an empty list reveals the add-card tip, and a
 * non-empty one selects its first entry and shows it.
 */
package com.pritera.yunweishang.activity.me.balance;

import android.view.View;

import com.android.volley.Response;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.BankCard;

class AccountListResponseListener implements Response.Listener<RequestResult<ListEnty<BankCard>>> {
	
	final WithdrawalsActivity activity;
	
	AccountListResponseListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}



	public void handleAccountList(RequestResult<ListEnty<BankCard>> result) {
		activity.hideLoading();
		activity.hideProgress();
		if (!activity.checkResult(result)) {
			if (result.data != null) {
				// The request asks for one card per page, so the first entry is the only one.
				// Returning here skips showBankCard, which needs selectedBankCard to be set.
				if (result.data.datas.size() == 0) {
					activity.addBankCardTipView.setVisibility(View.VISIBLE);
					return;
				} else {
					activity.selectedBankCard = result.data.datas.get(0);
				}
				activity.showBankCard();
			}
		}
	}


	@Override
	public void onResponse(RequestResult<ListEnty<BankCard>> result) {
		handleAccountList(result);
	}
}
