/*
 * On click, reports the view to MobileDispatcher.monitorListener, dismisses whatever
 * ActivityTracker tracks and calls PlayerActivity.goBack. The screen and settings listeners do the
 * same.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerHelpClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerHelpClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$1", "onClick",
				"onClick(Landroid/view/View;)V");
		ActivityTracker.dismiss();
		activity.goBack();
	}
}
