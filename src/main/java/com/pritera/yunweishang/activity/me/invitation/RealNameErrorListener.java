/*
 * Failure callback for the real-name submit: it closes the progress dialog opened by
 * submitRealName and reports the error through the activity's handler.
 */
package com.pritera.yunweishang.activity.me.invitation;

import com.android.volley.VolleyError;

class RealNameErrorListener implements
		com.android.volley.Response.ErrorListener {

	final RealNameActvity activity;

	RealNameErrorListener(RealNameActvity rna) {
		activity = rna;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		activity.handleVolleyError(error);
	}
}
