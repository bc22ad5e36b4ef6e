/*
 * Exit button used by MainActivityHelper: it reports the click, finishes every tracked activity
 * and exits through the application, the same order as MainExitClickListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit button handler that closes the whole app.
 */
class MainHelperExitClickListener implements View.OnClickListener {
	final MainActivityHelper helper;
	
	MainHelperExitClickListener(MainActivityHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onClick(View v) {
		// The list holds the onClick arguments, here only the tapped view, in the form the agent
		// call takes.
		List<Object> list = new ArrayList<>();
		list.add(v);
		// Reports the click to the monitoring agent before anything else runs.
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MainActivityHelper$3", "onClick",
				"onClick(Landroid/view/View;)V");
		// Tracked activities are cleared before the application exits.
		ActivityTracker.finishAll();
		MainApplication.getInstance().exit();
	}
}
