/*
 * Gson type token that tells ApiManager to parse the delete reply as a RequestResult with an
 * unspecified payload, captured by subclassing TypeToken.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class IntentUserDeleteType extends TypeToken<RequestResult<?>> {
    final IntentUserListActivity activity;

    IntentUserDeleteType(IntentUserListActivity activity) {
        super();

        this.activity = activity;
    }
}
