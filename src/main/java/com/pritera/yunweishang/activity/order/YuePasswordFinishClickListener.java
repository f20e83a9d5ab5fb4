/*
 * Dialog button handler that finishes the password activity when clicked, ignoring which dialog
 * and button triggered it.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;

class YuePasswordFinishClickListener implements DialogInterface.OnClickListener {

    final YuePasswordActivity activity;

    YuePasswordFinishClickListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
