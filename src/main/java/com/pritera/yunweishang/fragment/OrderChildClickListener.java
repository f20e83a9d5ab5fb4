package com.pritera.yunweishang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pritera.yunweishang.activity.order.OrderDetailActivity;

import java.io.Serializable;

class OrderChildClickListener
	implements android.widget.ExpandableListView.OnChildClickListener
{
		final OrderListFragment fragment;

		OrderChildClickListener(OrderListFragment orderlistfragment)
		{
				fragment = orderlistfragment;
		}

		/**
		 * Opens the detail screen for the group at groupPosition. Every child row of an order therefore
		 * leads to that same order.
		 */
		public boolean onChildClick(ExpandableListView expandablelistview, View view, int groupPosition, int childPosition, long id)
		{
				Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
				intent.putExtra("order", (Serializable)expandablelistview.getExpandableListAdapter().getGroup(groupPosition));
				fragment.startActivity(intent);
				// Returning false leaves the click unconsumed.
				return false;
		}
}
