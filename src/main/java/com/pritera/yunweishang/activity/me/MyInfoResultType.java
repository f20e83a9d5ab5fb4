/*
 * Gson type token for a RequestResult with a wildcard payload, kept with the MyInfoActivity passed
 * in.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class MyInfoResultType extends TypeToken<RequestResult<?>> {

    final MyInfoActivity activity;

    MyInfoResultType(MyInfoActivity activity) {
        this.activity = activity;
    }

}
