/*
 * Opens ProductDetailActivity for the tapped hot-sale row, passing the product id, the product
 * itself and a product-type extra in the intent.
 */
package com.pritera.yunweishang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritera.yunweishang.activity.order.ProductDetailActivity;
import com.pritera.yunweishang.model.Product;

class HotSaleItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
		final HotSaleFragment fragment;

		HotSaleItemClickListener(HotSaleFragment hotsalefragment)
		{
				fragment = hotsalefragment;
		}

		public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
		{
				// The product is fetched from the adapter attached to the clicked view, not from
				// the fragment's own list; a null item starts no activity.
				Product product = (Product)adapterview.getAdapter().getItem(position);
				if (product != null)
				{
						Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
						intent.putExtra("id", product.productId);
						intent.putExtra("product", product);
						intent.putExtra("EXTRA_KEY_PRODUCT_TYPE", -27);
						fragment.startActivity(intent);
				}
		}
}
