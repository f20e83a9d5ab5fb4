/*
 * Shows hot-sale products as rows with a network image of fixed height, a title and a price. The
 * image height is computed once in the constructor from the screen width and applied to every row.
 * The price shown is the retail or the market price, depending on a global setting read at bind
 * time.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.HotProduct;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ScreenUtils;

public class HotProductAdapter extends BaseListAdapter<HotProduct> {

	/**
	 * Pixel height for each row image, fixed for the adapter's lifetime, so a change in screen
	 * width after construction is not picked up.
	 */
	int itemHeight = 0;

	public HotProductAdapter(Context context) {
		super(context);

		// image height is 13/31 of the usable screen width
		int width = ScreenUtils.getActivityScreenWidth(context);
		// For a 1080 px wide screen where 10 dp is 30 px, (1080 − 30) × 13 / 31 ≈ 440.3, which the
		// int cast truncates to 440.
		itemHeight = (int)((width - ScreenUtils.dpToPx(context, 10)) * 13.0f / 31.0);	}

	@Override
	protected void onReachEnd() {


	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.hot_sale_item, null);
		}

		HotProduct hotProduct = getItems().get(position);

		NetworkImageView hotImageView = (NetworkImageView) convertView.findViewById(R.id.hotSaleListItemImage);
		ViewGroup.LayoutParams layoutParams = hotImageView.getLayoutParams();
		// Layout params are only replaced when the height differs, so recycled rows that are
		// already sized do not request a new layout.
		if(layoutParams.height != itemHeight){
			layoutParams.height = itemHeight;
			hotImageView.setLayoutParams(layoutParams);
		}
		// The same placeholder is shown while loading and when loading fails.
		hotImageView.setErrorImageResId(R.drawable.ic_default_hot);
		hotImageView.setDefaultImageResId(R.drawable.ic_default_hot);
		hotImageView.setImageUrl(hotProduct.getImageUrl(), ApiManager.getInstance(context).getImageLoader());
		((TextView)convertView.findViewById(R.id.hotSaleListItemTitle)).setText(hotProduct.getTitle());
		TextView price = (TextView) convertView.findViewById(R.id.hotPrice);

		// Read on each bind, so a change to the setting shows on the next redraw without a new
		// adapter.
		if (SettingsManager.isRetailPriceShown()) {
			price.setText(context.getResources().getString(R.string.total_money_y)
					+ MoneyFormatter.formatPrice(hotProduct.retailPrice));
		} else {
			price.setText(context.getResources().getString(R.string.total_money_y)
					+ MoneyFormatter.formatPrice(hotProduct.marketPrice));
		}

		return convertView ;
	}


}
