/*
 * Cancel-button handler for the delete confirmation dialog. It does nothing, so cancelling sends
 * no request and leaves the list unchanged.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final IntentUserListActivity activity;

    DeleteCancelListener(IntentUserListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
