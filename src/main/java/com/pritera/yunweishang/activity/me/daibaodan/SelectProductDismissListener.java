/*
 * Dialog button handler that only dismisses the dialog and leaves the product selection screen
 * open, whatever button index it receives.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.content.DialogInterface;

class SelectProductDismissListener implements android.content.DialogInterface.OnClickListener {
    final DaibaodanSelectPorductActivity activity;

    SelectProductDismissListener(DaibaodanSelectPorductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
