/*
 * Startup helper for MainActivity. initVitamio starts VitamioInitTask, whose success leads to
 * initDeviceId and InitDeviceIdTask. checkNetwork either enters the main screen or shows the
 * network error, and showDialog shows a message with R.string.ok and a
 * MainHelperExitClickListener.
 */
package com.lanvezo.app.activity;

import android.content.Context;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.util.NetworkUtil;

public class MainActivityHelper {

	MainActivity activity;
	Context context;
	
	public MainActivityHelper(MainActivity activity){
		this.activity = activity;
		this.context = activity;
		
		// The parameter is typed MainActivity, so this throws only when activity is null.
		if(!(activity instanceof MainActivity)){
			throw new RuntimeException("activiti is not MainActivity");
		}
	}
	
	final void showDialog(String msg){
		ActivityTracker.show(context, msg, null, R.string.ok, new MainHelperExitClickListener(this), 0, null, true);
	}
	
	final void initDeviceId(){
		new InitDeviceIdTask(this).execute();
	}
	
	final void checkNetwork(){
		if(NetworkUtil.isNetworkAvailable(context)){
			activity.enterMain();
		} else {
			activity.showNetworkError();
		}
	}
	
	public void initVitamio(){
		new VitamioInitTask(this).execute();
	}
	
}
