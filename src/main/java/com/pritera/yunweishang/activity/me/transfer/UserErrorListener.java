/*
 * Handles a failed phone lookup by closing the loading dialog and passing the error to
 * handleVolleyError.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserErrorListener implements Response.ErrorListener {
	final TransferToPhoneActivity activity;

	UserErrorListener(TransferToPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissLoading();
		activity.handleVolleyError(error);
	}

}
