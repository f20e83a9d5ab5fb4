/*
 * Routes clicks from TransferCheckActivity's two buttons: the code button asks for an SMS
 * verification code, and the next button submits the transfer.
 */
package com.pritera.yunweishang.activity.me.transfer;

import android.view.View;

import com.pritera.yunweishang.R;

class CheckActivityClickListener implements View.OnClickListener {
	final TransferCheckActivity activity;

	CheckActivityClickListener(TransferCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.activity_register_step1_get_verifycode) {
			// A code is requested only while the code button is enabled.
			if (activity.getVerifyCodeView.isEnabled()) {
				activity.requestCheckNumber();
			}
		} else if (view.getId() == R.id.transferNext){

			activity.submitTransfer();
		}
	}

}
