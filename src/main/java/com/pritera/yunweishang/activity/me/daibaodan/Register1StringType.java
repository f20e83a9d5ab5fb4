/*
 * Gson type token whose getType() yields RequestResult<String>, the shape the first registration
 * step's replies are parsed into.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class Register1StringType extends TypeToken<RequestResult<String>> {
    final DaibaodanRegister1Activity activity;

    Register1StringType(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }
}
