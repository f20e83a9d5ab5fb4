/*
 * Scheduled by the last tick, so the verify-code button's label is restored one second after it.
 */
package com.pritera.yunweishang.activity.me.balance;

class ResetTextRunnable implements Runnable {

	final TickRunnable tick;

	ResetTextRunnable(TickRunnable tick) {
		this.tick = tick;
	}

	@Override
	public void run() {
		tick.owner.activity.verifyCodeButton.setText("获取验证码");
	}
}
