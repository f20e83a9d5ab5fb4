/*
 * Performs one multipart upload on a worker thread and hands the outcome to ResultPoster. It sends
 * the token cookie from JsonHelper, posts the fields and files through HttpUtil, and parses the
 * reply as a RequestResult. Any exception along the way becomes the error.
 */
package com.pritera.yunweishang.api;

import com.android.volley.Response;
import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.HttpUtil;

import java.io.File;
import java.util.Hashtable;

class UploadTask implements Runnable {

	final ApiManager manager;
	final String url;
	final Hashtable<String, String> params;
	final Hashtable<String, File> files;
	final Response.Listener<RequestResult<?>> listener;
	final Response.ErrorListener errorListener;

	UploadTask(ApiManager apiManager, String url, Hashtable<String, String> params, Hashtable<String, File> files, Response.Listener<RequestResult<?>> listener, Response.ErrorListener errorListener) {
		this.manager = apiManager;
		this.url = url;
		this.params = params;
		this.files = files;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	@Override
	public void run() {
		Exception error = null;
		RequestResult<?> result = null;
		try {
			final Hashtable<String, String> reqHeaders = new Hashtable<>();
			// The session token from JsonHelper goes in as a cookie, so the upload is made as the
			// logged-in user.
			reqHeaders.put("Cookie", JsonHelper.TOKEN_COOKIE + "=" + JsonHelper.getToken());
			final String json = HttpUtil.post(url, reqHeaders, params, files);
			// The raw class is used, so data holds Gson's generic form, such as maps and lists,
			// rather than a specific model type.
			result = JsonHelper.codec.fromJson(json, RequestResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
		} finally {
			// Being in finally, exactly one ResultPoster is posted for each run, whether the call
			// succeeded or threw.
			MyApplication.handler.post(new ResultPoster(this, result, error));
		}
	}
}
