/*
 * Fills the detail header for a TYPE_TRANSFER_IN or TYPE_TRANSFER_OUT record. Loading is hidden on
 * every reply, and the parsed TransferDetail reaches the header only when checkResult returns
 * false. The product adapter is never touched.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.TransferDetail;

class TransferResponseListener implements Response.Listener<RequestResult<TransferDetail>> {

	final ExpenditureDetailActivity activity;

	TransferResponseListener(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}


	public void handleTransfer(RequestResult<TransferDetail> result) {
		activity.hideLoading();
		if (!activity.checkResult(result)) {
			activity.header.setDeal(result.data);
		}
	}

	@Override
	public void onResponse(RequestResult<TransferDetail> result) {
		handleTransfer(result);
	}
}
