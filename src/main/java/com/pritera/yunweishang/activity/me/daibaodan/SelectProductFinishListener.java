/*
 * Dialog button handler that finishes the product selection activity. It ignores which button was
 * pressed and does not dismiss the dialog itself.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.content.DialogInterface;

class SelectProductFinishListener implements android.content.DialogInterface.OnClickListener {
    final DaibaodanSelectPorductActivity activity;

    SelectProductFinishListener(DaibaodanSelectPorductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
