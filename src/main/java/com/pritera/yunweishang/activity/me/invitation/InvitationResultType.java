/*
 * Captures RequestResult<String> as a generic type through TypeToken, so getType() can go with the
 * invitation request.
 */
package com.pritera.yunweishang.activity.me.invitation;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class InvitationResultType extends TypeToken<RequestResult<String>> {

	final InvitationActivity activity;

	InvitationResultType(InvitationActivity ia) {
		activity = ia;
	}

}
