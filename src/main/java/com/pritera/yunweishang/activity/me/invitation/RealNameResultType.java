/*
 * Supplies RequestResult<?> as a runtime generic type through TypeToken for the real-name submit
 * request.
 */
package com.pritera.yunweishang.activity.me.invitation;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class RealNameResultType extends TypeToken<RequestResult<?>> {
	final RealNameActvity activity;

	RealNameResultType(RealNameActvity activity) {
		this.activity = activity;
	}
}
