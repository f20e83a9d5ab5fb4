/*
 * Bridges CountdownTimer callbacks to the withdrawal screen's verify-code button. Each tick is
 * wrapped in a TickRunnable and the finish in a ResetButtonRunnable. Both are posted to
 * MyApplication.handler, so the button is changed by that handler rather than inside the timer
 * callback.
 */
package com.pritera.yunweishang.activity.me.balance;

import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.CountdownTimer;

class CountdownListener implements CountdownTimer.CountdownCallback {

	final WithdrawalsActivity activity;
	
	CountdownListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountdownTick(int seconds) {
		MyApplication.handler.post(new TickRunnable(this, seconds));
	}

	@Override
	public void onCountdownFinished() {
		MyApplication.handler.post(new ResetButtonRunnable(this));
	}
}
