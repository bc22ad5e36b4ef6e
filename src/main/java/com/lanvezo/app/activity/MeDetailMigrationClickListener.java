/*
 * Opens the user-migration screen from the detail screen after reporting the click to
 * MobileDispatcher. The screen is started for a result under request code 4, so MeDetailActivity
 * sees the return under that code.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the user-migration screen (BasketballUserActivity).
 */
class MeDetailMigrationClickListener implements View.OnClickListener {

	final MeDetailActivity activity;
	
	MeDetailMigrationClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$3", "onClick",
				"onClick(Landroid/view/View;)V");
		// An explicit intent to BasketballUserActivity, built on the activity and carrying no
		// extras.
		Intent intent = new Intent(activity, BasketballUserActivity.class);
		// Started for a result under request code 4 so the detail screen can react when the user
		// comes back.
		activity.startActivityForResult(intent, 4);
	}
	
}
