/*
 * Handles a tap on the player's unlock control. It first reports the tap and its view to
 * MobileDispatcher under a fixed listener label, then clears the lock on the PlayerActivity it was
 * built with and switches that activity's panels back.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerUnlockClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerUnlockClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$6", "onClick",
				"onClick(Landroid/view/View;)V");
		// Unlocks: clears locked, hides the lock panel and shows the controls with true.
		activity.locked = false;
		activity.showLockPanel(false);
		activity.showControlPanel(true);
	}
}
