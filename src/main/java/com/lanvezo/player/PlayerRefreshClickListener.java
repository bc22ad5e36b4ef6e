/*
 * Calls PlayerActivity.goBack on click, after passing the view to
 * MobileDispatcher.monitorListener. Unlike the help, screen and settings listeners, it does not
 * dismiss ActivityTracker first.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerRefreshClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerRefreshClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$8", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.goBack();
	}
}
