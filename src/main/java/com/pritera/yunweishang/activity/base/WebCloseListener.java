/*
 * Header click listener that finishes the held WebActivity, closing the web page screen.
 */
package com.pritera.yunweishang.activity.base;

import android.view.View;

class WebCloseListener implements View.OnClickListener {
	
	final WebActivity webActivity;
	
	WebCloseListener(WebActivity activity){ 
		webActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		webActivity.finish();
	}
	
	 
	
}
