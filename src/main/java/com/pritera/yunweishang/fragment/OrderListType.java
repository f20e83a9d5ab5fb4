/*
 * Gson type token for RequestResult<ListEnty<Order>>, passed by OrderListFragment.requestOrders so
 * the order list reply is parsed into that shape.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Order;

class OrderListType
		extends TypeToken<RequestResult<ListEnty<Order>>> {
	final OrderListFragment fragment;

	OrderListType(OrderListFragment orderlistfragment) {
		super();
		fragment = orderlistfragment;
	}
}
