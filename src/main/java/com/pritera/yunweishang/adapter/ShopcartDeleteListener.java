/*
 * Positive-button handler of the cart delete dialog. It captures the adapter and the item when the
 * dialog is built and passes that item to the adapter's removeItem when the user confirms.
 */
package com.pritera.yunweishang.adapter;

import android.content.DialogInterface;

import com.pritera.yunweishang.dao.shopcart.ShopCartItem;

class ShopcartDeleteListener implements DialogInterface.OnClickListener {
    final ShopcartAdapter adapter;
    final ShopCartItem item;

    ShopcartDeleteListener(ShopcartAdapter adapter, ShopCartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        adapter.removeItem(item);
    }
}
