/*
 * Counts down on a background thread. Once a second it posts message 1 with the seconds left to
 * the activity's handler, then message 2 when the count reaches zero or skipped becomes true.
 */
package com.lanvezo.app.activity;

import android.os.Message;
import android.os.SystemClock;

// 跳过按钮 倒计时
class MainCountdownThread extends Thread {
	
	final MainAdCallback owner;
	int remaining = 5;
	
	MainCountdownThread(MainAdCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// skipped is checked once per loop, so a skip takes effect within about a second.
		while(remaining > 0 && !owner.activity.skipped){
			Message msg = owner.activity.handler.obtainMessage();
			msg.arg1 = this.remaining;
			msg.what = 1;
			owner.activity.handler.sendMessage(msg);
			SystemClock.sleep(1000L);
			this.remaining -= 1;
		}
		
		owner.activity.handler.sendEmptyMessage(2);
	}
	
}
