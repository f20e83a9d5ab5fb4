/*
 * Click listener that closes the held BaseActivity by calling finish whenever its view is clicked.
 */
package com.pritera.yunweishang.activity.base;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
	
	final BaseActivity activity;
	
	ActivityFinishListener(BaseActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	
}
