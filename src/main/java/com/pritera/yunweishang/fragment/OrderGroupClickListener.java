/*
 * Tapping an order's group row opens OrderDetailActivity with that group's object, cast to
 * Serializable, under the "order" extra.
 */
package com.pritera.yunweishang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pritera.yunweishang.activity.order.OrderDetailActivity;

import java.io.Serializable;

class OrderGroupClickListener
		implements android.widget.ExpandableListView.OnGroupClickListener {
	final OrderListFragment fragment;

	OrderGroupClickListener(OrderListFragment orderlistfragment) {
		fragment = orderlistfragment;
	}

	public boolean onGroupClick(ExpandableListView expandablelistview, View view, int groupPosition, long id) {
		Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
		intent.putExtra("order", (Serializable) expandablelistview.getExpandableListAdapter().getGroup(groupPosition));
		fragment.startActivity(intent);
		// Returning true consumes the click, so the list does not expand or collapse the group
		// itself; groups stay as expandAllGroups left them.
		return true;
	}
}
