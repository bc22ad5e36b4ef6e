/*
 * Click handler for the refresh button of CachePlayerActivity. It passes each tap to refresh(),
 * which clears pendingRestart, sets resumePosition to 0, reloads the file and plays it from the
 * start.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CacheRefreshClickListener implements android.view.View.OnClickListener {

    /**
     * Activity whose refresh() each click calls.
     */
    final CachePlayerActivity activity;

    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/CachePlayerActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // Calls refresh() directly, without the ActivityTracker.dismiss() that
        // CacheReplayClickListener runs first.
        activity.refresh();
    }

    CacheRefreshClickListener(CachePlayerActivity activity) {
        this.activity = activity;
    }
}
