/*
 * Volley success callback for the category list: it casts the raw response, hides loading, and
 * when checkResult returns false stores the categories in MallFrament, adds them to the left
 * adapter and loads products for the first category.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestListResult;
import com.pritera.yunweishang.model.Category;

class CategoryResponseListener
	implements Response.Listener
{
		final MallFrament fragment;

		CategoryResponseListener(MallFrament fragment)
		{
				this.fragment = fragment;
		}

		public void handleResult(RequestListResult<Category> requestlistresult)
		{
				fragment.hideLoading();
				if (!fragment.checkResult(requestlistresult))
				{
						fragment.categories = requestlistresult.data;
						fragment.leftAdapter.addItems(requestlistresult.data);
						// A null or empty category list sends no product request.
						if (requestlistresult.data != null && requestlistresult.data.size() != 0)
								fragment.loadProducts(requestlistresult.data.get(0).categoryId);
				}
		}

		public void onResponse(Object obj)
		{
				handleResult((RequestListResult)obj);
		}
}
