/*
 * Delivers an UploadTask's outcome on the thread of MyApplication.handler. A non-null result goes
 * to the success listener and then to checkResult. Otherwise the error listener gets a
 * VolleyError.
 */
package com.pritera.yunweishang.api;

import com.android.volley.VolleyError;

class ResultPoster implements Runnable {

	final UploadTask task;
	final RequestResult<?> result;
	final Exception error;

	ResultPoster(UploadTask asyncTask, RequestResult<?> result, Exception error) {
		task = asyncTask;
		this.result = result;
		this.error = error;
	}

	@Override
	public void run() {
		if (result != null) {
			task.listener.onResponse(result);
			task.manager.checkResult(result);
		} else {
			// The message stays empty when no exception was passed, and it may be null if the
			// exception has no message.
			String errMsg = "";
			if (error != null) {
				errMsg = error.getMessage();
			}
			VolleyError volleyError = new VolleyError(errMsg);
			task.errorListener.onErrorResponse(volleyError);
		}
	}
}
