/*
 * Lists products with the order-child layout, but with no order grouping. Each row shows the name,
 * the unit price, a quantity and a line total. Quantities come from a separate int array that runs
 * parallel to the item list and is supplied through setAmounts. The bottom block and both divider
 * lines are always hidden.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.util.MoneyFormatter;

import java.math.BigDecimal;

public class ProductListAdapter extends BaseListAdapter<Product> {
    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachEnd() {

    }

    /**
     * Quantity per product, matched by index to getItems(). It has to be set before rows are drawn
     * and must hold at least as many entries as there are items.
     */
    int[] amounts;


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_listview_order_childview, null);
        }

        Product product = this.getItems().get(position);

        View bottomLayout = convertView.findViewById(R.id.expandable_listview_order_childview_bottom_layout);
        View lineNoMargin = convertView.findViewById(R.id.expandable_listview_order_childview_line_no_margin);
        View lineNeed = convertView.findViewById(R.id.expandable_listview_order_childview_line_need);

        // All three decorations are hidden on every row, since this flat list has no group footer
        // or separators.
        bottomLayout.setVisibility(View.GONE);
        lineNoMargin.setVisibility(View.GONE);
        lineNeed.setVisibility(View.GONE);

        TextView titleText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_name);
        titleText.setText(product.name);

        TextView priceText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_price);
        priceText.setText(MoneyFormatter.formatPrice(product.retailPrice));

        // The amount is read by the same position as the product, so the two lists must stay in
        // the same order.
        int productAmount = amounts[position];
        TextView productAmountText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_num);
        productAmountText.setText("" + productAmount);

        TextView productAmountMoneyText = (TextView) convertView.findViewById(R.id.expandable_listview_order_childview_product_total_money);
        // The line total multiplies the formatted unit price, parsed back as a BigDecimal, by the
        // quantity. If formatPrice gave "12.50" and the amount were 3, the result would be 37.5
        // before the final format.
        productAmountMoneyText.setText(MoneyFormatter.format(new BigDecimal(MoneyFormatter.formatPrice(product.retailPrice)).multiply(new BigDecimal(productAmount)).doubleValue()));

        NetworkImageView productImage = (NetworkImageView) convertView.findViewById(R.id.expandable_listview_order_childview_product_image);
        productImage.setDefaultImageResId(R.drawable.ic_default_mid);
        productImage.setErrorImageResId(R.drawable.ic_default_mid);
        productImage.setImageUrl(product.thumbUrl, ApiManager.getInstance(context).getImageLoader());

        return convertView;
    }

    public void setAmounts(int[] amounts) {
        this.amounts = amounts;
    }
}
