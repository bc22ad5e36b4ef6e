/*
 * Handles taps on the history entry of the Me screen. It reports the click and opens
 * HistoryActivity with startActivity, so MeActivity receives no result from it.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeHistoryClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeHistoryClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$4", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.startActivity(new Intent(activity, HistoryActivity.class));
	}
}
