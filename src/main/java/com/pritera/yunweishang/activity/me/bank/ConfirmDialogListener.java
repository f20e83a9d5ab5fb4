package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * Listen for user to confirm data submission
 *
 */
/* package */ class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;
    /**
     * The four strings are captured when the dialog is built and passed to submitBankCard in this
     * order.
     */
    final String text1;
    final String text2;
    final String text3;
    final String text4;

    ConfirmDialogListener(AddBankActivity activity, String text1, String text2, String text3, String text4) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Submits only on this button. The values are the ones captured at construction.
        this.activity.submitBankCard(this.text1, this.text2, this.text3, this.text4);
    }
}
