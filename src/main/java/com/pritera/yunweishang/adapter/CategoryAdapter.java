/*
 * Draws the category column. The row at selectedIndex gets a white background, a visible index
 * marker and the main text colour; every other row gets a transparent background, a hidden marker
 * and the plain text colour.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Category;

public class CategoryAdapter extends BaseListAdapter<Category> implements View.OnClickListener{
	/**
	 * Defaults to the first row being highlighted.
	 */
	int selectedIndex = 0;
	public CategoryAdapter(Context context) {
		super(context);
	}
	@Override
	protected void onReachEnd() {
	}
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mall_left_item, null);
		}
		TextView titleTextView = (TextView) convertView.findViewById(R.id.left_item_text);
		// Both branches set background, marker and colour, because a recycled row keeps whatever
		// state its previous position left behind.
		if (position == selectedIndex) {
			convertView.findViewById(R.id.mallLeftItem).setBackgroundResource(R.color.white);
			convertView.findViewById(R.id.left_item_index).setVisibility(View.VISIBLE);
			titleTextView.setTextColor(context.getResources().getColor(R.color.main_color));
		} else {
			titleTextView.setTextColor(context.getResources().getColor(R.color.mall_left_text_color));
			convertView.findViewById(R.id.mallLeftItem).setBackgroundResource(R.color.transparent);
			convertView.findViewById(R.id.left_item_index).setVisibility(View.INVISIBLE);
		}
		titleTextView.setText(getItems().get(position).name);
		return convertView;
	}

	/**
	 * Does not redraw; the new highlight appears only when rows are rebuilt, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	@Override
	public void onClick(View view) {

	}
}
