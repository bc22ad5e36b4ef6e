/*
 * Handles taps on the settings entry of the Me screen. It reports the click and then opens
 * SettingActivity for a result with request code 3.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeSettingClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeSettingClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$8", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.startActivityForResult(new Intent(activity, SettingActivity.class), 3);
	}
}
