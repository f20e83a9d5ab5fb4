/*
 * Negative-button handler for the shopcart delete dialog; it does nothing, so cancelling leaves
 * the cart unchanged.
 */
package com.pritera.yunweishang.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ShopcartAdapter adapter;

    DialogCancelListener(ShopcartAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
