/*
 * Positive-button handler for the update dialog built in UpdateListener: it closes the dialog,
 * then asks the Umeng update agent to download the update described by the stored response.
 */
package com.pritera.yunweishang.activity.base;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class DownloadClickListener implements DialogInterface.OnClickListener {
	
	final UpdateListener parent;
	final BaseActivity activity;
	final UpdateResponse response;
	
	DownloadClickListener(UpdateListener _parent,BaseActivity _activity,UpdateResponse resp){
		parent = _parent;
		activity = _activity;
		response = resp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UmengUpdateAgent.startDownload(activity, response);
	} 
	
}
