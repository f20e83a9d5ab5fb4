/*
 * Dialog button handler with an empty onClick, so pressing the button it is attached to runs no
 * code of its own.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;

class OrderDetailNoopClickListener implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailNoopClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
