/*
 * Positive-button handler for a confirm dialog. It holds the username, account, address and url
 * captured when the dialog was built and passes them unchanged to submitBankCard on tap.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * Listen for user to confirm data submission
 *
 */
/* package */ class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;
    final String username;
    final String account;
    final String address;
    final String url;

    ConfirmDialogListener(AddBankActivity activity, String username, String account, String address, String url) {
        this.activity = activity;
        this.username = username;
        this.account = account;
        this.address = address;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The values were fixed at construction, so input changed while the dialog is open is not
        // sent.
        this.activity.submitBankCard(this.username, this.account, this.address, this.url);
    }
}
