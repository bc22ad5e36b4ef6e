/*
 * Toggles play and pause for a locally stored video in CachePlayerActivity. While the screen is
 * locked, a tap only shows the lock panel. Otherwise the toggle acts only when a player exists and
 * videoPath names an existing regular file. A paused, completed or stopped player is resumed; any
 * other player is paused, with the play icon shown and loading hidden. updatePlayState then runs.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CachePlayButtonClickListener implements View.OnClickListener {
	final CachePlayerActivity activity;

	CachePlayButtonClickListener(CachePlayerActivity cachePlayerActivity) {
		activity = cachePlayerActivity;
	}

	@Override
	public void onClick(View view) {
		
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/CachePlayerActivity$9", "onClick",
				"onClick(Landroid/view/View;)V");
        if (activity.locked) {
			activity.showLockPanel(true);
        } else {
            // file is null for an empty path; the isEmpty check in the next condition
            // short-circuits before file.isFile(), so the null is never dereferenced.
            File file = StringUtil.isEmpty(activity.videoPath) ? null : new File(activity.videoPath);
            if (activity.player != null && !StringUtil.isEmpty(activity.videoPath)
                    && file.isFile() && file.exists()) {
                if (activity.player.IsPlayerPaused() || activity.player.IsPlayerComplete()
                            || activity.player.IsPlayerStop()) {
                    activity.resumePlayback();
                } else {
                    activity.player.pause();
                    activity.playIconView.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                }
                // Runs after either branch, but is skipped when there is no player or no file.
                activity.updatePlayState();
            }
        }
	}
}
