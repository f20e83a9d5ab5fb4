package com.pritera.yunweishang.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
		final MallFrament fragment;

		CategoryItemClickListener(MallFrament fragment)
		{
				this.fragment = fragment;
		}

		/**
		 * Position i is one ahead of the category index, so row i maps to categories.get(i - 1).
		 * The selection highlight uses the same index.
		 */
		public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
		{
				Log.e("left", "==" + i);
				fragment.leftAdapter.setSelectedIndex(i - 1);
				fragment.leftAdapter.notifyDataSetChanged();
				fragment.loadProducts(fragment.categories.get(i - 1).categoryId);
		}
}
