/*
 * Click handler for the replay button of CachePlayerActivity. It calls ActivityTracker.dismiss()
 * and then refresh(), which sets resumePosition to 0, reloads the file and plays it again.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CacheReplayClickListener implements android.view.View.OnClickListener {
    /**
     * Activity the replay acts on; it is set once in the constructor and never reassigned.
     */
    final CachePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/CachePlayerActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // ActivityTracker is reset before refresh() runs, unlike CacheRefreshClickListener, which
        // calls refresh() alone.
        ActivityTracker.dismiss();
        // Runs after the dismiss call, so the restart always follows it.
        activity.refresh();
    }

    CacheReplayClickListener(CachePlayerActivity activity) {
        this.activity = activity;
    }
}
