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
		 * The position is one ahead of the category index, so row position maps to
		 * categories.get(position - 1).
		 * The selection highlight uses the same index.
		 */
		public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
		{
				Log.e("left", "==" + position);
				fragment.leftAdapter.setSelectedIndex(position - 1);
				fragment.leftAdapter.notifyDataSetChanged();
				fragment.loadProducts(fragment.categories.get(position - 1).categoryId);
		}
}
