/*
 * Handles taps on PlayerActivity's play icon. In lock mode a tap only shows the lock panel.
 * Otherwise, when a player exists and playUrl is not empty, it refreshes the control timer,
 * resumes if playback has halted and updates the play/pause label.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike PlayerPlayPauseButtonListener, this never pauses. It only resumes from paused, completed
 * or stopped.
 */
class PlayerPlayIconClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerPlayIconClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$10", "onClick",
				"onClick(Landroid/view/View;)V");
		// Lock mode takes precedence, so a locked tap never touches playback or the timer.
		if (activity.locked) {
			activity.showLockPanel(true);
		} else if (activity.player != null && !StringUtil.isEmpty(activity.playUrl)) {
			// The control timer is refreshed on every accepted tap, even when the state does not
			// change.
			activity.refreshControlTimer();
			if (activity.player.IsPlayerPaused()
					|| activity.player.IsPlayerComplete()
					|| activity.player.IsPlayerStop()) {
				activity.resumePlayback();
			}
			// resumePlayback does not update the label itself, so without this call it would still
			// read film_play after resuming.
			activity.updatePlayState();
		}
	}
}
