/*
 * Runs the launch countdown's messages on the handler's thread: what 1 writes arg1 into skipText
 * through the skip_init_ad string, and what 2 enters the main screen.
 */
package com.lanvezo.app.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvezo.app.R;

class MainHandler extends Handler {
	
	final MainActivity activity;
	
	MainHandler(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			this.activity.skipText.setText(this.activity.getResources().getString(R.string.skip_init_ad, msg.arg1));
			break;
		case 2:
			this.activity.enterMain();
			break;
		}
	}
	
}
