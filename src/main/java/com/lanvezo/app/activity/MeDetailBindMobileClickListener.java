/*
 * Handles taps on the bind-mobile row of the detail screen. It reports the click to
 * MobileDispatcher.monitorListener, then opens BindMobileActivity for a result with request code
 * 3.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailBindMobileClickListener implements View.OnClickListener {

	final MeDetailActivity activity;
	
	MeDetailBindMobileClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$4", "onClick",
				"onClick(Landroid/view/View;)V");
		Intent intent = new Intent(activity, BindMobileActivity.class);
		// Code 3 sets this result apart from the password (1) and VIP (2) screens that the same
		// activity starts.
		activity.startActivityForResult(intent, 3);
	}
	
}
