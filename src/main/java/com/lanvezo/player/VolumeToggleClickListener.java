/*
 * Mutes and restores the music stream through the activity's AudioManager, and reports the new
 * level to playerHandler. Muting saves the current level, sets the stream to 0, and sends message
 * 60005 with arg1 0. Restoring sets savedVolume with the system volume UI shown, and sends 60005
 * with the level as a percentage of maxVolume.
 */
package com.lanvezo.player;

import android.media.AudioManager;
import android.os.Message;
import android.view.View;

import com.lanvezo.app.R;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Mute toggle on AudioManager.STREAM_MUSIC. A nonzero level is muted, and zero is restored to
 * savedVolume.
 */
class VolumeToggleClickListener implements android.view.View.OnClickListener {
    final BasePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        int current = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if(current > 0)
        {
            activity.savedVolume = current;
            activity.volumeButton.setBackgroundResource(R.drawable.sound_off);
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            // The handler message is skipped when playerHandler is null, but the stream volume has
            // already changed.
            if(activity.playerHandler != null)
            {
                Message msg = new Message();
                msg.arg1 = 0;
                msg.what = 60005;
                activity.playerHandler.sendMessage(msg);
            }
        } else
        {
            activity.volumeButton.setBackgroundResource(R.drawable.sound_on);
            // FLAG_SHOW_UI shows the system volume UI on restore.
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.savedVolume, AudioManager.FLAG_SHOW_UI);
            // Integer percentage: savedVolume 7 with maxVolume 15 gives 700 / 15 = 46. maxVolume
            // must be nonzero because it is the divisor.
            int volbar = (activity.savedVolume * 100) / activity.maxVolume;
            if(activity.playerHandler != null)
            {
                Message msg = new Message();
                // arg1 is kept within 0 to 100, so a saved level above maxVolume still sends 100.
                if(volbar >= 100)
                    msg.arg1 = 100;
                else if(volbar < 0)
                    msg.arg1 = 0;
                else
                    msg.arg1 = volbar;
                msg.what = 60005;
                activity.playerHandler.sendMessage(msg);
            }
        }
    }

    VolumeToggleClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
