/*
 * Handles a tap in the bank dialog. It reads the bank at index which in the activity's bankList,
 * stores its id, shows its name in bankNameInput, requests that bank's branches and closes the
 * dialog.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * listen for user to select a bank
 *
 */
/* package */ class BankSelectListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;

    BankSelectListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bankId = activity.bankList.get(which).bankId;
        activity.bankNameInput.setText(activity.bankList.get(which).bankName);
        // load bank branches
        activity.loadBankBranches();
        dialog.dismiss();
    }
}
