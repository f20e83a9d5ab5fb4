/*
 * Handles a failed verification-code request. Calling dismissLoading also clears
 * TransferCheckActivity's loading flag, so the user can request a code again.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckNumberErrorListener implements Response.ErrorListener {
	final TransferCheckActivity activity;

	CheckNumberErrorListener(TransferCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissLoading();
		activity.handleVolleyError(error);

	}

}
