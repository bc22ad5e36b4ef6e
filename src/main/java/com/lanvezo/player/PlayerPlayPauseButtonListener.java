/*
 * Toggles play and pause in PlayerActivity. A locked screen only shows the lock panel, and with no
 * player or an empty playUrl a tap does nothing. Otherwise the control timer is refreshed first. A
 * paused, completed or stopped player is resumed and any other player is paused, and then
 * updatePlayState runs.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerPlayPauseButtonListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerPlayPauseButtonListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$9", "onClick",
				"onClick(Landroid/view/View;)V");
		if (activity.locked) {
			activity.showLockPanel(true);
		} else if (activity.player != null && !StringUtil.isEmpty(activity.playUrl)) {
			// Runs before the toggle on both the resume and pause paths.
			activity.refreshControlTimer();
			if (activity.player.IsPlayerPaused()
					|| activity.player.IsPlayerComplete()
					|| activity.player.IsPlayerStop()) {
				// Only a completed or stopped player shows the loading view before resuming; a
				// paused one resumes without it.
				if (activity.player.IsPlayerComplete()
						|| activity.player.IsPlayerStop()) {
					activity.loadingView.setVisibility(View.VISIBLE);
				}
				activity.resumePlayback();
			} else {
				activity.player.pause();
				activity.playIconView.setVisibility(View.VISIBLE);
				activity.loadingView.setVisibility(View.GONE);
			}
			activity.updatePlayState();
		}
	}
}
