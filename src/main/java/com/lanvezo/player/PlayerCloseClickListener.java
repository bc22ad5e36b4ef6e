/*
 * Closes the player on click: the view is first reported to MobileDispatcher.monitorListener, and
 * then PlayerActivity.closePlayer runs.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerCloseClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerCloseClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$12", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.closePlayer();
	}
}
