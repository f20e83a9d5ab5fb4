/*
 * Confirm-button handler for the delete dialog. It keeps the event bus message that asked for the
 * deletion, and a click starts the delete request for the user that message carries.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import android.content.DialogInterface;

import com.pritera.yunweishang.model.IntentUser;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final IntentUserListActivity activity;
    final BaseEventBusMessage message;

    DeleteConfirmListener(IntentUserListActivity activity, BaseEventBusMessage message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast assumes the message's data field holds the IntentUser to delete; any other
        // payload throws ClassCastException here.
        activity.deleteIntention((IntentUser)message.data);
    }
}
