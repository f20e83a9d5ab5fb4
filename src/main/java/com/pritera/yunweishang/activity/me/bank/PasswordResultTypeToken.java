/*
 * Gson TypeToken whose getType() gives RequestResult<String>, used to parse the password-check
 * response.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

/**
 * 密码验证结果类型
 *
 */
/* package */ class PasswordResultTypeToken extends TypeToken<RequestResult<String>> {
    final BankCardPasswordActivity activity;

    PasswordResultTypeToken(BankCardPasswordActivity activity) {
        this.activity = activity;
    }
}
