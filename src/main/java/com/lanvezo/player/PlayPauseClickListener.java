/*
 * Play/pause button for a BasePlayerActivity. After the monitor call, it calls the activity's
 * pause or start method directly, depending on the isPlaying flag.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayPauseClickListener implements android.view.View.OnClickListener {

    final BasePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // isPlaying picks the call: true pauses and false starts, both inside onClick.
        if(activity.isPlaying)
            activity.pausePlayback();
        else
            activity.startPlayback();
    }

    PlayPauseClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
