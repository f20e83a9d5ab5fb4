/*
 * Describes AddBankActivity's bank choices response as a RequestListResult of Bank. The class adds
 * no behaviour beyond carrying that type.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestListResult;
import com.pritera.yunweishang.model.Bank;

/**
 * Subclass so that Gson can read the full generic type RequestListResult<Bank>. The activity is
 * only stored.
 */
class BankChoicesTypeToken extends TypeToken<RequestListResult<Bank>> {
    final AddBankActivity activity;

    BankChoicesTypeToken(AddBankActivity activity) {
        this.activity = activity;
    }
}
