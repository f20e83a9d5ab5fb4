/*
 * Handles the doTransfer reply for TransferPasswordActivity.
 */
package com.pritera.yunweishang.activity.me.transfer;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

class PasswordResponseListener implements Response.Listener<RequestResult<String>> {
	final TransferPasswordActivity activity;

	PasswordResponseListener(TransferPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RequestResult<String> result) {
		activity.dismissLoading();
		// A true result means handleResultError already treated the reply as an error, so nothing
		// else runs.
		if(activity.handleResultError(result)){
			return;
		}
		if(result.code == 0){

			// TRANSFER_FINISH makes TransferActivity and TransferToPhoneActivity finish if they
			// are still registered. INCOME_REFRESH goes to whatever subscribes to it.
			EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.TRANSFER_FINISH));
			EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.INCOME_REFRESH));
			
			activity.finish();
		}else{
			// Any nonzero code shows the server's message and leaves this screen open for another
			// try.
			ToastUtil.show(activity.getContext(), result.message);
		}
	}
}
