/*
 * Success callback for AddBankActivity. It closes the progress dialog and stops if isResultError
 * flags the result; otherwise it posts BANK_REFRESH, sets RESULT_OK and finishes the activity.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.app.Activity;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

/**
 * 添加银行卡成功
 *
 */
/* package */ class AddBankSuccessListener implements Response.Listener<RequestResult<?>> {
    final AddBankActivity activity;

    AddBankSuccessListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> response) {
        handleSuccess(response);
    }

    public void handleSuccess(RequestResult<?> response) {
        activity.dismissProgressDialog();
        if (activity.isResultError(response)) {
            return;
        }
        // BankListActivity handles BANK_REFRESH on its main-thread event method by reloading from
        // page 1, so the list picks up the change.
        EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.BANK_REFRESH));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
