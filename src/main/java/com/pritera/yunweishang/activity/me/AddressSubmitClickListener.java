/*
 * Routes a click to the activity's saveAddress; the clicked view is not consulted, so any view
 * given this listener triggers a save.
 */
package com.pritera.yunweishang.activity.me;

import android.view.View;

class AddressSubmitClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddressSubmitClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Same action as the add-button branch of AddAddressClickListener.
     */
    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }

}
