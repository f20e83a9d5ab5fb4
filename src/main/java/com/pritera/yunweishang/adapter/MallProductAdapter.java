/*
 * Draws the product column of the mall with image, name, price, stock and cart controls, keeping a
 * view holder in each row's tag to avoid repeated view lookups. The cart quantity of each product
 * is read from ShopCartManager on every bind. Taps on the image or name go to this adapter's
 * onClick, which posts a message to open the product detail. Taps on the add and delete buttons go
 * to a separate MallProductClickListener, which changes the cart and posts cart messages.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.MoneyFormatter;

import de.greenrobot.event.EventBus;

public class MallProductAdapter extends BaseListAdapter<Product> implements View.OnClickListener {
	private LayoutInflater inflater2;
	private Context context2;
	/**
	 * Shared with MallProductClickListener, which reaches it through its owner reference to add
	 * and remove items.
	 */
	ShopCartManager cartDao;

	public MallProductAdapter(Context context) {
		super(context);
		this.context2 = context;
		inflater2 = LayoutInflater.from(context2);
		cartDao = new ShopCartManager(context2);
	}

	@Override
	protected void onReachEnd() {
		
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mall_right_item, null);
			holder = new ProductViewHolder();
			holder.image = (NetworkImageView) convertView.findViewById(R.id.mall_right_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.mall_right_item_name);
			holder.minusImage = (ImageView)convertView.findViewById(R.id.item_shopping_cart_num_minus_image);
			holder.price = (TextView) convertView.findViewById(R.id.mall_right_item_price);
			holder.desc = (TextView) convertView.findViewById(R.id.mall_right_item_desc);
			holder.deleteButton = convertView.findViewById(R.id.mall_right_item_delete);
			holder.addButton = convertView.findViewById(R.id.mall_right_item_add);
			holder.numberEdit = (EditText)convertView.findViewById(R.id.item_shopping_cart_num_edittext);
			// Placeholders are set only when the holder is created, since they stay the same for
			// the life of the row.
			holder.image.setErrorImageResId(R.drawable.ic_default_mid);
			holder.image.setDefaultImageResId(R.drawable.ic_default_mid);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		Product product = getItems().get(position);
		holder.image.setImageUrl(product.thumbUrl, ApiManager.getInstance(context).getImageLoader());
		// The product rides in the tag so onClick can tell which product was tapped.
		holder.image.setTag(product);
		holder.image.setOnClickListener(this);
		// Spaces are removed from the name for display only; the product itself is unchanged.
		holder.name.setText(product.name.replace(" ", ""));
		holder.name.setTag(product);
		holder.name.setOnClickListener(this);

		// Read on each bind, so a change to the setting shows on the next redraw.
		if (SettingsManager.isRetailPriceShown()) {
			holder.price.setText(context2.getResources().getString(R.string.total_money_y)
					+ MoneyFormatter.formatPrice(product.retailPrice));
		} else {
			holder.price.setText(context2.getResources().getString(R.string.total_money_y)
					+ MoneyFormatter.formatPrice(product.marketPrice));
		}

		holder.deleteButton.setTag(product);
		holder.deleteButton.setOnClickListener(itemClickListener);
		holder.addButton.setTag(product);
		// The holder is attached under a separate key so the add handler can reach this row's
		// image for its position and drawable, while the plain tag still holds the product.
		holder.addButton.setTag(R.id.image_view_tag,holder);
		holder.addButton.setOnClickListener(itemClickListener);

		// Queried on every bind, so each redraw reflects the current cart store.
		int count = cartDao.getQuantity(product);

		// With nothing in the cart, the number field and delete button are made INVISIBLE rather
		// than GONE, so they keep their space and the row does not shift when the first unit is
		// added.
		if (count == 0) {
			holder.numberEdit.setVisibility(View.INVISIBLE);
			holder.deleteButton.setVisibility(View.INVISIBLE);
		} else {
			holder.numberEdit.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.numberEdit.setText(count + "");
		}
		holder.desc.setText("库存" + product.stock + "件");
		
		return convertView;
	}

	/**
	 * This field initializer runs after super() and before the constructor body, but the listener
	 * only reads cartDao at click time, after construction has finished.
	 */
	View.OnClickListener itemClickListener = new MallProductClickListener(this);

	/**
	 * Filled once when a row is first inflated, then reused for every later bind of that row.
	 */
	final class  ProductViewHolder {
		NetworkImageView image;
		TextView name;
		TextView price;
		ImageView minusImage;
		TextView desc;
		View deleteButton;
		View addButton;
		EditText numberEdit;
	}
	@Override
	public void onClick(View v) {
		// The instanceof check ignores any view whose tag is not a Product; only the image and
		// name are wired to this handler.
		if (v.getTag() instanceof Product) {
			Product product = (Product) v.getTag();
			if (product != null) {
				BaseEventBusMessage eventBusMessage = new BaseEventBusMessage(BaseEventBusMessage.START_PRODUCT_DETAIL);
				eventBusMessage.data = product;
				EventBus.getDefault().post(eventBusMessage);
			}
		}
	}
}
