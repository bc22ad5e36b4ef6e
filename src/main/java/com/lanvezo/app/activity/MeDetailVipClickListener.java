/*
 * Handles taps on the VIP row of the detail screen. It reports the click and opens VipActivity for
 * a result with request code 2.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailVipClickListener implements View.OnClickListener {

	final MeDetailActivity activity;
	
	MeDetailVipClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$2", "onClick",
				"onClick(Landroid/view/View;)V");
		Intent intent = new Intent(activity, VipActivity.class);
		activity.startActivityForResult(intent, 2);
	}
	
}
