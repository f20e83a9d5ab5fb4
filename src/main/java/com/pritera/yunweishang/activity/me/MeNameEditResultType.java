/*
 * Gson type token for a RequestResult with a wildcard payload; the nickname handler reads only its
 * error state and message.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class MeNameEditResultType extends TypeToken<RequestResult<?>> {

    final MeNameEditActivity activity;

    MeNameEditResultType(MeNameEditActivity activity) {
        this.activity = activity;
    }
}
