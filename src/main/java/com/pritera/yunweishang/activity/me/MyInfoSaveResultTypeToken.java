/*
 * Gson type token for the profile save request, whose data part is a wildcard. The activity field
 * is only stored.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

/**
 * Subclassing keeps RequestResult<?> at runtime so Gson can deserialize into it.
 */
class MyInfoSaveResultTypeToken extends TypeToken<RequestResult<?>> {
    final MyInfoActivity activity;

    MyInfoSaveResultTypeToken(MyInfoActivity activity) {
        this.activity = activity;
    }
}
