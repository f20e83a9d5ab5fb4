/*
 * Volley success callback for hot-sale products: it ends the refresh animation and hides loading
 * before any check, so both stop even when checkResult returns true, and only otherwise replaces
 * the adapter's items with the returned list.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.HotProduct;

class HotSaleResponseListener
		implements Response.Listener {
	final HotSaleFragment fragment;

	HotSaleResponseListener(HotSaleFragment hotsalefragment) {
		fragment = hotsalefragment;
	}

	public void handleResult(RequestResult<ListEnty<HotProduct>> result) {
		fragment.listView.onRefreshComplete();
		fragment.hideLoading();
		if (!fragment.checkResult(result)) {
			fragment.adapter.setItems(result.data.datas);
		}
	}

	public void onResponse(Object obj) {
		handleResult((RequestResult) obj);
	}
}
