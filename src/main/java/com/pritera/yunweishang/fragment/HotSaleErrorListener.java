/*
 * Volley error callback for the hot-sale product request: it hides the loading indicator, then
 * hands the error to HotSaleFragment's handleVolleyError.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HotSaleErrorListener
		implements Response.ErrorListener {
	final HotSaleFragment fragment;

	HotSaleErrorListener(HotSaleFragment hotsalefragment) {
		fragment = hotsalefragment;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		fragment.hideLoading();
		fragment.handleVolleyError(volleyerror);
	}
}
