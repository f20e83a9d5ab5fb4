/*
 * Gson type token for RequestResult<String>; its getType() lets registration replies that carry
 * only text be parsed.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class RegisterStringType extends TypeToken<RequestResult<String>> {
    final DaibaodanRegisterActivity activity;

    RegisterStringType(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }
}
