/*
 * Dismisses the first-run hint over PlayerActivity and starts playback. A click while
 * showFirstHint is false does nothing. Otherwise the current version is stored under
 * FIRST_MOVIE_HINT, the hint view is hidden, the flag is cleared and startPlay is called.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerFirstHintClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerFirstHintClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$2", "onClick",
				"onClick(Landroid/view/View;)V");
			// Clearing showFirstHint turns a second tap into a no-op, so startPlay runs once for
			// each hint shown.
			if (activity.showFirstHint) {
				SharedData.getInstance().put("FIRST_MOVIE_HINT",
						DeviceInfo.getVersion());
				activity.firstHintView.setVisibility(View.GONE);
				activity.showFirstHint = false;
				activity.startPlay();
			}
	}
}
