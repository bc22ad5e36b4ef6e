/*
 * Back button of the player control bar: passes the clicked view in a list to
 * MobileDispatcher.monitorListener with the listener's names, then finishes the activity.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishes the activity directly, with no ActivityTracker.dismiss(), unlike the restart listener.
 */
class BackClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	BackClickListener(BasePlayerActivity basePlayerActivity) {
		activity = basePlayerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/BasePlayerActivity$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// finish comes after the report, so the click is reported before the screen closes.
		activity.finish();
	}
}
