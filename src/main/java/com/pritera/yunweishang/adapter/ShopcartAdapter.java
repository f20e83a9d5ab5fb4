/*
 * Editable shopping cart list. Each row shows the image, the name, the unit price, the quantity
 * and the line total, plus delete, add and quantity controls. This adapter handles all three
 * controls, and each control carries its ShopCartItem as a view tag. Every change updates the item
 * in memory, persists it through the ShopCartManager singleton and posts a REFRESH_SHOPCART_COUNT
 * event on the default EventBus. Reducing a quantity of 1 asks for confirmation first, and
 * ShopcartDeleteListener then calls removeItem.
 */
package com.pritera.yunweishang.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.QuantityDialog;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.MoneyFormatter;

import java.math.BigDecimal;

import de.greenrobot.event.EventBus;

public class ShopcartAdapter extends BaseListAdapter<ShopCartItem> implements View.OnClickListener {
    /**
     * A singleton from ShopCartManager that persists every add, remove and delete made here.
     */
    ShopCartManager shopcartDao;
    /**
     * A single dialog is shared by all rows and is pointed at the tapped item before it is shown.
     */
    QuantityDialog quantityDialog;
    public ShopcartAdapter(Context context) {
        super(context);
        shopcartDao = ShopCartManager.getInstance(context);
        quantityDialog = new QuantityDialog(context);
    }

    @Override
    protected void onReachEnd() {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopcart_item_layout, null);
        }

        ShopCartItem shopCartItem = this.getItems().get(position);

        NetworkImageView productImage = (NetworkImageView) convertView.findViewById(R.id.mall_right_item_image);
        productImage.setErrorImageResId(R.drawable.ic_default_mid);
        productImage.setDefaultImageResId(R.drawable.ic_default_mid);
        productImage.setImageUrl(shopCartItem.getProductImage(), ApiManager.getInstance(context).getImageLoader());

        // The tag gives the shared onClick the item for this row, and it is rewritten on each bind
        // because views are recycled.
        View delete = convertView.findViewById(R.id.mall_right_item_delete);
        delete.setOnClickListener(this);
        delete.setTag(shopCartItem);

        View add = convertView.findViewById(R.id.mall_right_item_add);
        add.setOnClickListener(this);
        add.setTag(shopCartItem);

        TextView productName = (TextView) convertView.findViewById(R.id.mall_right_item_name);
        productName.setText(shopCartItem.getProductName());

        TextView productPrice = (TextView) convertView.findViewById(R.id.mall_right_item_price);
        productPrice.setText(context.getResources().getString(R.string.total_money_y) + MoneyFormatter.formatPrice(shopCartItem.getPrice().floatValue()));

        TextView itemProductAmount = (TextView) convertView.findViewById(R.id.item_shopping_cart_num_edittext);
        itemProductAmount.setText("" + shopCartItem.getAmount());
        // The quantity text gets the same tag, so tapping it opens the quantity dialog for this
        // item.
        itemProductAmount.setTag(shopCartItem);

        TextView productTotalPrice = (TextView) convertView.findViewById(R.id.shopcartItemTotalText);

        // The line total uses the formatted unit price times the amount, so it matches the price
        // shown on the row.
        productTotalPrice.setText(context.getResources().getString(R.string.all_money) + MoneyFormatter.format(new BigDecimal(MoneyFormatter.formatPrice(shopCartItem.getPrice().floatValue())).multiply(new BigDecimal(shopCartItem.getAmount())).doubleValue()));
        itemProductAmount.setOnClickListener(this);
        return convertView;
    }

    /**
     * Called after the user confirms. It drops the item from the adapter's list, decrements its
     * amount, deletes the product from the cart store and tells subscribers to refresh the cart
     * count.
     */
    public void removeItem(ShopCartItem item) {
        this.getItems().remove(item);

        item.setAmount(item.getAmount() - 1);

        shopcartDao.removeItem(shopcartDao.toProduct(item));

        EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
    }

    @Override
    public void onClick(View v) {
        // All three clickable views store their ShopCartItem as a tag, so the cast holds for every
        // id handled below.
        ShopCartItem shopCartItem = (ShopCartItem) v.getTag();
        switch (v.getId()) {
            case R.id.item_shopping_cart_num_edittext:
                quantityDialog.setItem(shopCartItem);
                quantityDialog.show();
                break;
            case R.id.mall_right_item_delete:
                // At amount 1, a decrement would empty the line, so the user is asked to confirm
                // the deletion instead.
                if (shopCartItem.getAmount() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.is_delete_product))
                            .setNegativeButton(
                                    context.getResources().getString(R.string.cancel),
                                    new DialogCancelListener(this))
                            .setPositiveButton(
                                    context.getResources().getString(R.string.alertDialog_positive),
                                    new ShopcartDeleteListener(this, shopCartItem));
                    AlertDialog mDialog = builder.create();
                    Window window = mDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The dialog window is drawn at 0.8 opacity, and touches outside it do not
                    // dismiss it, so a button must be chosen.
                    lp.alpha = 0.8f;// 对话框透明0.8
                    window.setAttributes(lp);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                } else {
                    // Above 1, the amount drops by one in memory and in the store without a
                    // prompt. For example, 3 becomes 2.
                    shopCartItem.setAmount(shopCartItem.getAmount() - 1);
                    shopcartDao.removeOne(shopcartDao.toProduct(shopCartItem));
                    EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                }
                break;
            case R.id.mall_right_item_add:
                // Add always raises the amount by one, with no upper bound checked here.
                shopCartItem.setAmount(shopCartItem.getAmount() + 1);
                shopcartDao.addOne(shopcartDao.toProduct(shopCartItem));
                EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                break;
        }
    }


}
