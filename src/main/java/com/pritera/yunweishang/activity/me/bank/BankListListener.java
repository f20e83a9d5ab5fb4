/*
 * Turns a bank-list response into AddBankActivity state. It stores the list, copies each bank name
 * into a parallel name array, records the index whose bankId equals the activity's current bankId,
 * then builds the selection dialog from that state.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestListResult;
import com.pritera.yunweishang.model.Bank;

class BankListListener implements Response.Listener<RequestListResult<Bank>> {
    final AddBankActivity activity;

    BankListListener(AddBankActivity activity) {
        this.activity = activity;
    }

    public void handleBankList(RequestListResult<Bank> responseData) {
        // Progress and submitting state are cleared before the error check, so a response that
        // hasError rejects still unblocks the screen.
        activity.hideProgress();
        activity.resetSubmitting();
        if (!activity.hasError(responseData)) {
            activity.bankList = responseData.data;
            int count = activity.bankList.size();
            activity.bankNames = new String[count];
            for (int i = 0; i < count; i++) {
                activity.bankNames[i] = activity.bankList.get(i).bankName;
                // When no bank matches, selectedBankIndex keeps its earlier value. When several
                // match, the last match wins.
                if (activity.bankList.get(i).bankId == activity.bankId) {
                    activity.selectedBankIndex = i;
                }
            }
            // An empty list still builds the dialog, with a zero-length name array.
            activity.createBankDialog();
        }
    }

    @Override
    public void onResponse(RequestListResult<Bank> requestListResult) {
        handleBankList(requestListResult);
    }
}
