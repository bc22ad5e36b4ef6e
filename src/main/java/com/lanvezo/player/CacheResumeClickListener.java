/*
 * Handles the resume button of the offline player. It chooses between three routes: a full restart
 * when pendingRestart is set, preparing and then playing when the player is paused, completed or
 * stopped, and plain play otherwise.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CacheResumeClickListener implements android.view.View.OnClickListener {

    final CachePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/CachePlayerActivity$10", "onClick",
                "onClick(Landroid/view/View;)V");
        // A pending restart takes over entirely: restartPlayback runs and nothing below it does.
        if(activity.pendingRestart)
        {
            // After stop(), pendingRestart is true, so the file reloads from position 0 and plays.
            // restartPlayback clears the flag, so the next tap takes the normal route.
            CachePlayerActivity.restartPlayback(activity, true);
            return;
        }
        // A paused, completed or stopped player is prepared first. resumePlayback runs in every
        // case without a pending restart.
        if(activity.player.IsPlayerPaused() || activity.player.IsPlayerComplete() || activity.player.IsPlayerStop())
            activity.preparePlayback();
        activity.resumePlayback();
    }

    CacheResumeClickListener(CachePlayerActivity activity) {
        this.activity = activity;
    }

}
