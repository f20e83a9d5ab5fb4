package com.pritera.yunweishang.activity.me.invitation;

import com.android.volley.VolleyError;

class UploadErrorListener implements
		com.android.volley.Response.ErrorListener {

	final RealNameActvity activity;

	UploadErrorListener(RealNameActvity rna) {
		activity = rna;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The slot keeps its previous URL and view; the error is reported as on submit.
		activity.dismissProgressDialog();
		activity.handleVolleyError(error);
	}

}
