/*
 * Handles taps on the favourites entry of the Me screen. It reports the click and opens
 * FavActivity with startActivity, so MeActivity expects no result from it.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeFavClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeFavClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.startActivity(new Intent(activity, FavActivity.class));
	}
}
