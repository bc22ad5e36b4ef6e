/*
 * Exit button of the start-up network-error dialog: it reports the tap to the monitoring agent,
 * finishes every activity ActivityTracker tracks, then asks the application to exit.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MainExitClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainExitClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The tapped view is wrapped in a list because the agent call takes the listener's
		// arguments that way.
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MainActivity$7", "onClick",
				"onClick(Landroid/view/View;)V");
		// Finishes every tracked activity first, then exits through the application instance.
		ActivityTracker.finishAll();
		MainApplication.getInstance().exit(); //结束应用
	}

}
