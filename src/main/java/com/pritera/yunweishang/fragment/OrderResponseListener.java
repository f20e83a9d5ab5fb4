/*
 * Volley success callback for the order list. It first clears loading, the empty view and the
 * refresh animation; then, if checkResult returns false and data is present, it replaces or
 * appends orders, records totalPage and updates the list and its pull modes.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.util.LogUtil;

class OrderResponseListener
		implements Response.Listener {
	final OrderListFragment fragment;

	OrderResponseListener(OrderListFragment orderlistfragment) {
		fragment = orderlistfragment;
	}

	public void handleResult(RequestResult<ListEnty<Order>> requestresult) {
		fragment.hideLoading();
		fragment.hideEmpty();
		fragment.listView.onRefreshComplete();
		LogUtil.debug("===", requestresult.data + "");
		if (!fragment.checkResult(requestresult) && requestresult.data != null) {
			LogUtil.info("==", (new StringBuilder()).append("pageOffset==").append(requestresult.data.pageOffset).append("totalPage==").
					append(requestresult.data.totalPage).append("totalRecord==").append(requestresult.data.totalRecord).toString());
			// Page 1 swaps in a new list and passes it to setOrders; a later page only appends to
			// fragment.orders before notifyDataSetChanged.
			if (fragment.pageOffset == 1) {
				fragment.orders = requestresult.data.datas;
				fragment.adapter.setOrders(fragment.orders);
			} else if (fragment.pageOffset > 1 && fragment.orders != null) {
				fragment.orders.addAll(requestresult.data.datas);
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.totalPage = requestresult.data.totalPage;
			// With no groups the empty view is shown; otherwise pull up is turned off once
			// pageOffset reaches totalPage, so page 3 of 3 gives PULL_FROM_START and page 2 of 3
			// gives BOTH.
			if (fragment.adapter.getGroupCount() == 0)
				fragment.showEmpty(R.drawable.no_order, "\u4F60\u8FD8\u6CA1\u6709\u8BA2\u5355\u54E6");
			else
			if (fragment.pageOffset >= fragment.totalPage)
				fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			else
				fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
			fragment.expandAllGroups();
		}
	}

	public void onResponse(Object obj) {
		handleResult((RequestResult) obj);
	}
}
