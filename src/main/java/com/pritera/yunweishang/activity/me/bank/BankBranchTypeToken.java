/*
 * Gson TypeToken whose getType() gives RequestResult<BankBranch>, so the response data is parsed
 * as a BankBranch instead of a raw map.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.BankBranch;

/**
 * Bank branch result type
 *
 */
/* package */ class BankBranchTypeToken extends TypeToken<RequestResult<BankBranch>> {
    final AddBankActivity activity;

    BankBranchTypeToken(AddBankActivity activity) {
        this.activity = activity;
    }
}
