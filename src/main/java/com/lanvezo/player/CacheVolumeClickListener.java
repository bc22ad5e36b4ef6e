/*
 * Mute toggle for a CachePlayerActivity. A click reads the current volume: a positive level is
 * saved and muted, while zero restores the saved level, and the button background is switched to
 * match.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.R;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CacheVolumeClickListener implements android.view.View.OnClickListener {

    final CachePlayerActivity activity;

    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/CachePlayerActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        int current = activity.getCurrentVolume();
        // Any level above 0 counts as audible; for example, 6 is stored in savedVolume before
        // applyVolume sets 0, so the next click can bring back 6.
        if(current > 0)
        {
            activity.savedVolume = current;
            activity.volumeButton.setBackgroundResource(R.drawable.sound_off);
            CachePlayerActivity.applyVolume(activity, 0, false);
        } else
        {
            activity.volumeButton.setBackgroundResource(R.drawable.sound_on);
            CachePlayerActivity.applyVolume(activity, activity.savedVolume, true);
        }
    }

    CacheVolumeClickListener(CachePlayerActivity activity) {
        this.activity = activity;
    }
}
