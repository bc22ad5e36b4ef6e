/*
 * Click handler used by VitamioInitTask for its initialization error prompt. It reports the click
 * to MobileDispatcher, then finishes every activity ActivityTracker holds and calls
 * MainApplication's exit.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.MainApplication;
import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VitamioErrorExitListener implements View.OnClickListener {

	final VitamioInitTask task;
	
	VitamioErrorExitListener(VitamioInitTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MainActivityHelper$1$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// Confirming the init error finishes all tracked activities and exits; initialization is
		// not run again.
		ActivityTracker.finishAll();
		// exit runs only after all tracked activities have been told to finish.
		MainApplication.getInstance().exit(); //结束应用
	}

}
