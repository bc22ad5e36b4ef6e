/*
 * Locks the player controls on click. Setting locked makes the play/pause and media listeners show
 * the lock panel instead of acting. Here the control panel is hidden before the lock panel is
 * shown.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerLockClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerLockClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$7", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.locked = true;
		activity.showControlPanel(false);
		activity.showLockPanel(true);
	}
}
