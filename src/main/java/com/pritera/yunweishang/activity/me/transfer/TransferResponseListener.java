/*
 * Handles the doTransfer reply for TransferCheckActivity. It works like PasswordResponseListener,
 * but also re-enables the next button whenever the transfer did not go through.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

class TransferResponseListener implements Response.Listener<RequestResult<String>> {
	final TransferCheckActivity activity;

	TransferResponseListener(TransferCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RequestResult<String> result) {
		activity.dismissLoading();
		if(activity.handleResultError(result)){
            // handleResultError has already handled the failure; the button is re-enabled for a
            // retry.
            activity.nextView.setEnabled(true);
			return;
		}
		if(result.code == 0){

			// On success, TRANSFER_FINISH closes TransferActivity and TransferToPhoneActivity, and
			// INCOME_REFRESH is posted before this screen finishes.
			EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.TRANSFER_FINISH));
			EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.INCOME_REFRESH));
			
			activity.finish();
		}else{
			activity.nextView.setEnabled(true);
			ToastUtil.show(activity.getContext(), result.message);
		}
	}
}
