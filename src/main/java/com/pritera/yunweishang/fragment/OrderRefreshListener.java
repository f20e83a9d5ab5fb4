/*
 * Pull-to-refresh callbacks for the order list: a pull down resets pageOffset to 1 and requests
 * again, so the response replaces the orders.
 */
package com.pritera.yunweishang.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener
		implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	final OrderListFragment fragment;

	OrderRefreshListener(OrderListFragment orderlistfragment) {
		fragment = orderlistfragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> pulltorefreshbase) {
		fragment.pageOffset = 1;
		fragment.requestOrders();
	}

	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> pulltorefreshbase) {
		// A pull up loads the next page only while pages remain and orders exist; for example,
		// pageOffset 1 with totalPage 3 requests page 2.
		if (fragment.pageOffset < fragment.totalPage
				&& fragment.orders != null) {
			fragment.pageOffset = 1 + fragment.pageOffset;
			fragment.requestOrders();
		}
	}
}
