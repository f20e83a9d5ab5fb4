/*
 * Gson type token that keeps RequestResult<ListEnty<Product>> at runtime, the shape
 * MallProductResponseListener casts its response to.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Product;

class ProductListType
	extends TypeToken<RequestResult<ListEnty<Product>>>
{
		final MallFrament fragment;

		ProductListType(MallFrament fragment)
		{
				super();
				this.fragment = fragment;
		}
}
