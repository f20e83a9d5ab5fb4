/*
 * Handles the phone lookup reply for TransferToPhoneActivity.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class UserResponseListener implements Response.Listener<RequestResult<User>> {
	final TransferToPhoneActivity activity;

	UserResponseListener(TransferToPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RequestResult<User> result) {
		activity.dismissLoading();
		if (!activity.handleResultError(result)) {
			// On success, the found User is kept for the later hand-off to TransferActivity and
			// shown on the card.
			activity.recipient = result.data;
			activity.recipientCard.setData(result.data, null);
			activity.recipientCard.show();
		}
	}
}
