/*
 * Handles taps on the detail screen's save button. It reports the click and hands off to
 * MeDetailActivity.saveInfo, which holds all of the save logic.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailSaveClickListener implements View.OnClickListener {
	
	final MeDetailActivity activity;
	
	MeDetailSaveClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$11", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.saveInfo();
	}
	
}
