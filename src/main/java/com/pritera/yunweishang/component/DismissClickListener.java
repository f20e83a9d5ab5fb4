/*
 * Click listener that dismisses the DeleteAddressDialog it was built with; it serves as that
 * dialog's cancel action.
 */
package com.pritera.yunweishang.component;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DeleteAddressDialog dialog;

    DismissClickListener(DeleteAddressDialog deleteDialog) {
        dialog = deleteDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
