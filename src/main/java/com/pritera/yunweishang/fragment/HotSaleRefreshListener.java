/*
 * Pull-to-refresh callbacks for the hot-sale list: a pull down reloads it through
 * HotSaleFragment.loadProducts, which shows loading and requests the same first page again; a pull
 * up does nothing.
 */
package com.pritera.yunweishang.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotSaleRefreshListener
	implements PullToRefreshBase.OnRefreshListener2<ListView>
{
		final HotSaleFragment fragment;

		HotSaleRefreshListener(HotSaleFragment hotsalefragment)
		{
				fragment = hotsalefragment;
		}

		public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
		{
				fragment.loadProducts();
		}

		public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
		{
		}
}
