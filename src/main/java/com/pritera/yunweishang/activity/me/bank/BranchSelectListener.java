package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * Listen for user to select a branch
 *
 */
/* package */ class BranchSelectListener implements DialogInterface.OnClickListener {

    final AddBankActivity activity;

    BranchSelectListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes branchNames, which is filled before this dialog is shown.
        activity.branchView.setText(activity.branchNames[which]);
        // The form saves the branch from branchInput, as when a card is edited.
        activity.branchInput.setText(activity.branchNames[which]);
        dialog.dismiss();
    }
}
