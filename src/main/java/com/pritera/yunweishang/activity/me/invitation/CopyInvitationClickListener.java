/*
 * Copies the invitation code shown in the invitation activity's text view to the clipboard, then
 * confirms with a toast.
 */
package com.pritera.yunweishang.activity.me.invitation;

import android.view.View;

import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;

class CopyInvitationClickListener implements View.OnClickListener {

	/**
	 * The activity is reached through the response listener that attached this handler after a
	 * code loaded.
	 */
	final InvitationResponseListener listener;

	CopyInvitationClickListener(InvitationResponseListener irl) {
		listener = irl;
	}

	@Override
	public void onClick(View v) {
		MoneyFormatter.copyToClipboard(
				listener.activity.invitationText.getText().toString(),
				listener.activity.getContext());
		ToastUtil.show(listener.activity.getContext(),
				"已经复制到剪切板");
	}
}
