/*
 * Pull-down handler for MallFrament's product list: it resets page to 1, puts null into the cache
 * entry of the current category, then reloads that category; a pull up does nothing.
 */
package com.pritera.yunweishang.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MallRefreshListener
	implements PullToRefreshBase.OnRefreshListener2<ListView>
{

		final MallFrament fragment;

		MallRefreshListener(MallFrament fragment)
		{
				this.fragment = fragment;
		}

		public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
		{
				fragment.page = 1;
				fragment.productCache.put(fragment.currentCategory, null);
				fragment.loadProducts(fragment.currentCategory);
		}

		public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
		{
		}
}
