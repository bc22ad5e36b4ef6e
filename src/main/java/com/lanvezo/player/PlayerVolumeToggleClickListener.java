/*
 * Mutes and unmutes the music stream from PlayerActivity's mute button. The level before muting is
 * kept in savedVolume so the next tap can restore it.
 */
package com.lanvezo.player;

import android.media.AudioManager;
import android.view.View;

import com.lanvezo.app.R;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerVolumeToggleClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerVolumeToggleClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$11", "onClick",
				"onClick(Landroid/view/View;)V");
		int current = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// At volume 7, a tap stores 7, switches the icon to sound_off and sets the volume to 0
		// with no flags, so no system volume UI appears. The next tap reads 0 and restores 7 with
		// FLAG_SHOW_UI.
		if (current > 0) {
			activity.savedVolume = current;
			activity.muteButton.setBackgroundResource(R.drawable.sound_off);
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					0, 0);
		} else {
			activity.muteButton.setBackgroundResource(R.drawable.sound_on);
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					activity.savedVolume,
					AudioManager.FLAG_SHOW_UI);
		}
	}
}
