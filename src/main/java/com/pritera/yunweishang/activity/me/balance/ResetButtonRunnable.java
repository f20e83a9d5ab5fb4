/*
 * Posted when the countdown finishes. It re-enables the verify-code button, and skips that step if
 * the view is null.
 */
package com.pritera.yunweishang.activity.me.balance;

class ResetButtonRunnable implements Runnable {

	final CountdownListener owner;
	
	ResetButtonRunnable(CountdownListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.activity.verifyCodeButton != null) {
			owner.activity.verifyCodeButton.setEnabled(true);
		}
	}
}
