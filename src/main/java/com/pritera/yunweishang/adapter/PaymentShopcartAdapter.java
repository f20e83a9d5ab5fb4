/*
 * Read-only cart listing for the payment screen. For each ShopCartItem it shows the name, the unit
 * price with a currency prefix and the quantity, and it switches the divider style on the last
 * row. No row view registers this class as a click handler, and both onReachEnd and onClick are
 * empty, so the list cannot change cart contents.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.util.MoneyFormatter;

public class PaymentShopcartAdapter extends BaseListAdapter<ShopCartItem> implements View.OnClickListener {
    public PaymentShopcartAdapter(Context context) {
        super(context);
    }

    /**
     * Needs no paging, since the whole cart is supplied up front.
     */
    @Override
    protected void onReachEnd() {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_shopcart_item, null);
        }
        ShopCartItem cartItem = this.getItems().get(position);

        TextView productName = (TextView) convertView.findViewById(R.id.mall_right_item_name);
        productName.setText(cartItem.getProductName());

        TextView productPrice = (TextView) convertView.findViewById(R.id.mall_right_item_price);
        // The price is converted from its getPrice() value to float before formatPrice and joined
        // after the resource prefix.
        productPrice.setText(context.getResources().getString(R.string.total_money_y) + MoneyFormatter.formatPrice(cartItem.getPrice().floatValue()));

        TextView productAmount = (TextView) convertView.findViewById(R.id.item_shopping_cart_num_edittext);
        productAmount.setText("" + cartItem.getAmount());

        // The last row, at index size - 1, shows bottomLine2 instead of bottomLine1. Both are set
        // on every call because rows are recycled.
        if (this.getItems().size() - 1 == position) {
            convertView.findViewById(R.id.bottomLine1).setVisibility(View.GONE);
            convertView.findViewById(R.id.bottomLine2).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.bottomLine1).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.bottomLine2).setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
}
