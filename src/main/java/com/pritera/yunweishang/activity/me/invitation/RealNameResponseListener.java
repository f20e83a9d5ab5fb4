/*
 * Handles the submit result: after closing the progress dialog, it sets RESULT_OK and finishes
 * only when handleResultError returns false; otherwise the form stays open.
 */
package com.pritera.yunweishang.activity.me.invitation;

import android.app.Activity;

import com.pritera.yunweishang.api.RequestResult;

class RealNameResponseListener implements
		com.android.volley.Response.Listener<RequestResult<?>> {
	final RealNameActvity activity;

	RealNameResponseListener(RealNameActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RequestResult<?> response) {
		activity.dismissProgressDialog();
		if (!activity.handleResultError(response)) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
