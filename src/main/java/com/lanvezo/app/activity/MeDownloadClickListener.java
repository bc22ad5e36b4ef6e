/*
 * Handles taps on the downloads entry of the Me screen. It reports the click and then opens
 * DownloadActivity with plain startActivity, so no result comes back to MeActivity.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDownloadClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeDownloadClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$7", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.startActivity(new Intent(activity, DownloadActivity.class));
	}
}
