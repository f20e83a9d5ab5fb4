/*
 * Dialog button handler that only dismisses the dialog it came from, leaving the password activity
 * open and its state unchanged.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;

class YuePasswordDismissClickListener implements DialogInterface.OnClickListener {

    final YuePasswordActivity activity;

    YuePasswordDismissClickListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
