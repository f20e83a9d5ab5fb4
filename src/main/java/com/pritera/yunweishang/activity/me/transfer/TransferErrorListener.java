/*
 * Handles a failed transfer request: closes the loading dialog, reports the error and re-enables
 * the next button that submitTransfer disabled, so the user can retry.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener implements Response.ErrorListener {
	final TransferCheckActivity activity;

	TransferErrorListener(TransferCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissLoading();
		activity.handleVolleyError(error);
		activity.nextView.setEnabled(true);
		
	}
	
}
