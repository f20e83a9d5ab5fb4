/*
 * Forwards each reply to the caller's listener and then has the manager check its result code for
 * the not-logged-in case.
 */
package com.pritera.yunweishang.api;

import com.android.volley.Response;

class ApiResponseListener<T> implements Response.Listener<T> {

	final Response.Listener<T> listener;
	final ApiManager manager;

	ApiResponseListener(ApiManager apiManager, Response.Listener<T> listener) {
		this.manager = apiManager;
		this.listener = listener;
	}

	@Override
	public void onResponse(T response) {
		listener.onResponse(response);

		manager.checkResult(response);
	}
}
