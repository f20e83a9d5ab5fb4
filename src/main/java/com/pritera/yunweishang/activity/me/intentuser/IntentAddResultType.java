/*
 * Gson type token that tells ApiManager to parse the add-intention reply as a RequestResult with
 * an unspecified payload. Subclassing is what lets TypeToken capture that generic type.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class IntentAddResultType extends TypeToken<RequestResult<?>> {
    final IntentUserActivity activity;

    IntentAddResultType(IntentUserActivity activity) {
        super();
        this.activity = activity;
    }
}
