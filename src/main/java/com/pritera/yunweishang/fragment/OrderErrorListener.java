/*
 * Volley error callback for the order list: it reports the error through handleVolleyError, hides
 * loading and ends the pull-to-refresh animation so the list can be pulled again.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderErrorListener
		implements Response.ErrorListener {
	final OrderListFragment fragment;

	OrderErrorListener(OrderListFragment orderlistfragment) {
		fragment = orderlistfragment;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		fragment.handleVolleyError(volleyerror);
		fragment.hideLoading();
		fragment.listView.onRefreshComplete();
	}
}
