package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the click on to another view so both share one handler.
 */
class MeDelegateClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeDelegateClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$2", "onClick",
				"onClick(Landroid/view/View;)V");
		// performClick also runs that view's own listeners, including its monitoring call.
		activity.profileView.performClick();
	}
}
