/*
 * Gson TypeToken whose getType() gives RequestResult<ListEnty<BankCard>>, which loadBankCards
 * passes to the request so the page is parsed into BankCard items.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.BankCard;

/**
 * Bank List Type Token
 *
 */
/* package */ class BankListTypeToken extends TypeToken<RequestResult<ListEnty<BankCard>>> {
    final BankListActivity activity;

    BankListTypeToken(BankListActivity activity) {
        this.activity = activity;
    }
}
