/*
 * Gson TypeToken subclass; getType() on an instance yields the parameterized RequestResult<?> type
 * needed to parse a generic response.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

/**
 * 通用请求结果类型
 *
 */
/* package */ class AddBankResultTypeToken extends TypeToken<RequestResult<?>> {
    final AddBankActivity activity;

    AddBankResultTypeToken(AddBankActivity activity) {
        this.activity = activity;
    }
}
