/*
 * Fills the detail screen for TYPE_PAY and TYPE_TUIKUAN records. After hiding loading, and only
 * when checkResult returns false, it seeds the header from the intent's Deal and then applies the
 * fetched YuePayDetail. It then loads the order's product amounts and products into the adapter.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.YuePayDetail;

class PayInfoResponseListener implements Response.Listener<RequestResult<YuePayDetail>> {

	final ExpenditureDetailActivity activity;

	PayInfoResponseListener(ExpenditureDetailActivity activity) {
		this.activity = activity;
	}


	public void handlePayInfo(RequestResult<YuePayDetail> result) {
		activity.hideLoading();
		if (!activity.checkResult(result)) {
			activity.header.setDeal(activity.deal);
			activity.header.setDeal(result.data);

			// result.data.order must be present here. The adapter gets the counts before the items
			// they belong to.
			activity.adapter.setCounts(result.data.order.productAmounts);
			activity.adapter.setItems(result.data.order.products);
		}
	}

	@Override
	public void onResponse(RequestResult<YuePayDetail> result) {
		handlePayInfo(result);
	}
}
