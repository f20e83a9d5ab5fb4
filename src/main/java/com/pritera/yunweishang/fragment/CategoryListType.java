/*
 * Gson type token whose subclass form keeps the generic type RequestListResult<Category> at
 * runtime, so the category list reply can be parsed into it.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestListResult;
import com.pritera.yunweishang.model.Category;

class CategoryListType
	extends TypeToken<RequestListResult<Category>>
{
		final MallFrament fragment;

		CategoryListType(MallFrament fragment)
		{
				super();
				this.fragment = fragment;
		}
}
