/*
 * Holds one request key/value pair.
 */
package com.pritera.yunweishang.api;

import android.text.TextUtils;

public class RequestParam {

	/**
	 * With no arguments, the key is "timestamp" and the value is the current time in milliseconds.
	 */
	public RequestParam() {
		this("timestamp", System.currentTimeMillis() + "");
	}

	public RequestParam(String key, String value) {
		// An empty or null key throws, while a null value is stored as an empty string.
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("param key cant be empty!");
		}

		if (value == null) {
			value = "";
		}

		this.key = key;
		this.value = value;
	}

	private final String key;

	private final String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}

}
