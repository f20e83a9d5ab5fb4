/*
 * Handles the bank-branch response for AddBankActivity. It closes the loading dialog and calls
 * finishLoading before checking isResultError, so both happen even for an error result. On success
 * it stores the area code, copies the branch addresses into branchNames and opens the branch
 * dialog.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.BankBranch;

/**
 * Bank branch request listener
 *
 */
/* package */ class BankBranchResponseListener implements Response.Listener<RequestResult<BankBranch>> {
    final AddBankActivity activity;

    BankBranchResponseListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<BankBranch> response) {
        handleBranch(response);
    }

    public void handleBranch(RequestResult<BankBranch> response) {
        this.activity.dismissLoadingDialog();
        this.activity.finishLoading();
        if (activity.isResultError(response)) {
            return;
        }
        // populate bank branch list
        activity.bankCardCode = response.data.areaCode;
        // The array is sized to the list first so toArray fills it in place; the branch dialog's
        // tap handler indexes branchNames by the tapped position.
        activity.branchNames = new String[response.data.addresses.size()];
        activity.branchNames = response.data.addresses.toArray(activity.branchNames);
        activity.createBranchDialog();
    }
}
