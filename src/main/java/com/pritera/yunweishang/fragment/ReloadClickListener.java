/*
 * Reload-button handler for OrderListFragment: it resets pageOffset to 1 and calls requestOrders,
 * so the response replaces the shown orders.
 */
package com.pritera.yunweishang.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
		final OrderListFragment fragment;

		ReloadClickListener(OrderListFragment orderlistfragment)
		{
				fragment = orderlistfragment;
		}

		public void onClick(View view)
		{
				fragment.pageOffset = 1;
				fragment.requestOrders();
		}
}
