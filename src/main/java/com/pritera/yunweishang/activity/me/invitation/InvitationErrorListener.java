/*
 * Volley failure callback for the invitation-code request: it hides the activity's progress
 * indicator and passes the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.me.invitation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InvitationErrorListener implements Response.ErrorListener {

	final InvitationActivity activity;

	InvitationErrorListener(InvitationActivity ia) {
		activity = ia;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideProgress();
		activity.handleVolleyError(error);
	}

}
