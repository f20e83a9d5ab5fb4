/*
 * Handles a pick in the certificate-type dialog: the chosen entry of the activity's certTypes goes
 * into its certificate view, then the dialog closes.
 */
package com.pritera.yunweishang.activity.me.invitation;

import android.content.DialogInterface;

class CertTypeClickListener implements DialogInterface.OnClickListener {

	final RealNameActvity activity;

	CertTypeClickListener(RealNameActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.certificateTypeView.setText(activity.certTypes[which]);
		dialog.dismiss();
	}

}
