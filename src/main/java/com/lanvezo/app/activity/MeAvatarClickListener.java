/*
 * Forwards a tap on the avatar to the profile row by clicking that view, so both areas open the
 * same screen through one handler.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a tap on the avatar on to the profile row, so both share one handler.
 */
class MeAvatarClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeAvatarClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		// The avatar tap is reported before it is forwarded.
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$2", "onClick",
				"onClick(Landroid/view/View;)V");
		// performClick also runs that view's own listeners, including its monitoring call.
		activity.profileView.performClick();
	}
}
