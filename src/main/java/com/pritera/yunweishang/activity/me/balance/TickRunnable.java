/*
 * Renders one countdown tick onto the verify-code button. Every tick writes the remaining seconds
 * into the label. At seconds == 1 it also posts ResetTextRunnable on the button with a 1000 ms
 * delay, so the label changes back after the final second.
 */
package com.pritera.yunweishang.activity.me.balance;

class TickRunnable implements Runnable {

	final CountdownListener owner;

	final int seconds;

	TickRunnable(CountdownListener owner, int seconds) {
		this.owner = owner;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		if (owner.activity.verifyCodeButton != null) {
			if (seconds == 1) {


				owner.activity.verifyCodeButton.setText(String.format("获取%d秒", seconds));
				owner.activity.verifyCodeButton.postDelayed(new ResetTextRunnable(this), 1000);
			} else {
				owner.activity.verifyCodeButton.setText(String.format("获取%d秒", seconds));
			}
		}
	}
}
