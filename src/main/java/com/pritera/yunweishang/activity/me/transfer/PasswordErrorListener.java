/*
 * Handles a failed transfer request from TransferPasswordActivity by closing the loading dialog
 * and passing the error to handleVolleyError.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PasswordErrorListener implements Response.ErrorListener {
	final TransferPasswordActivity activity;

	PasswordErrorListener(TransferPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissLoading();
		activity.handleVolleyError(error);
		
	}
}
