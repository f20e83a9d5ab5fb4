/*
 * Dialog button handler that finishes the owning PayEnsureActivity. It ignores both the dialog and
 * which button was pressed.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;

class FinishClickListener implements
		DialogInterface.OnClickListener {
	final PayEnsureActivity activity;

	FinishClickListener(PayEnsureActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
