/*
 * Negative-button handler for the update dialog that takes no action of its own, so choosing
 * cancel only closes the dialog.
 */
package com.pritera.yunweishang.activity.base;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final UpdateListener parent;
	
	CancelClickListener(UpdateListener _parent) { 
		parent = _parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
