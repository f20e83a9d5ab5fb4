/*
 * Dialog button handler that finishes the password activity, closing the screen whichever button
 * index it receives.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;

class YuePasswordCloseClickListener implements DialogInterface.OnClickListener {

    final YuePasswordActivity activity;

    YuePasswordCloseClickListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
