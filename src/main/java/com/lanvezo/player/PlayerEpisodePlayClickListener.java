/*
 * Handles the OK button of PlayerActivity's selection dialog. It dismisses selectionDialog and
 * then plays the row in selectedIndex: the default stream, or an episode fetched by playItem.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerEpisodePlayClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerEpisodePlayClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$15", "onClick",
				"onClick(Landroid/view/View;)V");
		// Dismissed first, so the dialog closes whichever branch runs.
		activity.selectionDialog.dismiss();
		// Index 0 plays the default. Index n plays item n-1; for example, selectedIndex 3 plays
		// item 2.
		if (activity.selectedIndex == 0) {
			activity.playDefault();
		} else {
			activity.playItem(activity.selectedIndex - 1);
		}
	}
}
