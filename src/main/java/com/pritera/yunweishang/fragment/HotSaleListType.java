/*
 * Gson type token holding RequestResult<ListEnty<HotProduct>> at runtime, which HotSaleFragment
 * passes to ApiManager so the hot-sale reply is parsed into that shape.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.HotProduct;

class HotSaleListType
	extends TypeToken<RequestResult<ListEnty<HotProduct>>>
{
		final HotSaleFragment fragment;

		HotSaleListType(HotSaleFragment hotsalefragment)
		{
				super();
				fragment = hotsalefragment;
		}
}
