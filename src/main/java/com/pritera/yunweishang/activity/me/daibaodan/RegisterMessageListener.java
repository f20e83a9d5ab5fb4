/*
 * Handles a reply carrying an invitation code. After the loading indicator is hidden, a non-error
 * result's message text, not its data, is written into the invitation input.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class RegisterMessageListener implements Response.Listener<RequestResult<String>> {
    final DaibaodanRegisterActivity activity;

    RegisterMessageListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<String> result) {
        activity.hideLoading();
        if (!activity.isResultError(result)) {
            activity.invitationInput.setText(result.message);
        }
    }
}
