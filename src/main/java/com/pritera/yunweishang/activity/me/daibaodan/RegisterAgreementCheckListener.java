/*
 * Click handler for the agreement checkbox: each tap flips its selected state.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.view.View;

class RegisterAgreementCheckListener implements View.OnClickListener {
    final DaibaodanRegisterActivity activity;

    RegisterAgreementCheckListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.registerSelect.setSelected(!activity.registerSelect.isSelected());
        // The register button follows the new selection, so registration can be pressed only while
        // the agreement is ticked.
        activity.registerButton.setEnabled(activity.registerSelect.isSelected());
    }
}
