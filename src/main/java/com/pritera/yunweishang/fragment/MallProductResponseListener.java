/*
 * Volley success callback for one category's product page. After hiding loading and ending the
 * refresh, and only when checkResult returns false, it stores the computed page count in
 * MallFrament, shows the returned products in the right adapter and caches them.
 */
package com.pritera.yunweishang.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.util.CommonUtils;

class MallProductResponseListener
	implements Response.Listener
{
		final MallFrament fragment;
		/**
		 * Captured when the request is made, so the reply is cached under the category that was
		 * asked for even if the current category has changed since.
		 */
		final String categoryId;

		MallProductResponseListener(MallFrament fragment, String categoryId)
		{
				this.fragment = fragment;
				this.categoryId = categoryId;
		}

		public void handleResult(RequestResult<ListEnty<Product>> result)
		{
				fragment.hideLoading();
				fragment.rightList.onRefreshComplete();
				if (!fragment.checkResult(result))
				{
						fragment.pageCount = CommonUtils.pageCount(result.data.totalPage, result.data.pageSize);
						Log.e("totalPage==", fragment.pageCount + "");
						fragment.rightAdapter.setItems(result.data.datas);
						fragment.productCache.put(categoryId, result.data.datas);
				}
		}

		public void onResponse(Object obj)
		{
				handleResult((RequestResult)obj);
		}
}
