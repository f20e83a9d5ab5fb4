/*
 * Fills the detail header for a TYPE_DEAL record once its request returns. Loading is hidden first
 * on every reply. The header receives the parsed DealDetail only when checkResult returns false.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.DealDetail;

class DealResponseListener implements Response.Listener<RequestResult<DealDetail>> {

	final ExpenditureDetailActivity activity;

	DealResponseListener(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}


	public void handleDealDetail(RequestResult<DealDetail> dealDetailRequestResult) {
		activity.hideLoading();
		if (!activity.checkResult(dealDetailRequestResult)) {

			activity.header.setDeal(dealDetailRequestResult.data);
		}
	}

	@Override
	public void onResponse(RequestResult<DealDetail> dealDetailRequestResult) {
		handleDealDetail(dealDetailRequestResult);
	}
}
