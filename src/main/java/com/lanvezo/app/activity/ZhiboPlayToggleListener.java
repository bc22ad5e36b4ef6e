package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Play button handler for the live detail screen. A restricted item only shows the hint. Nothing
 * happens unless there is a player and a non-empty live id.
 */
class ZhiboPlayToggleListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final ZhiboDetailActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    ZhiboPlayToggleListener(ZhiboDetailActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$14", "onClick",
                "onClick(Landroid/view/View;)V");
        if (activity.playRestricted) {
            activity.showRestrictionHint(true);
        } else if (activity.player != null && !StringUtil.isEmpty(activity.liveId)) {
            activity.resetPlayView();
            // A paused, finished or stopped player first keeps its playback position; startPlay then
            // reloads the address. The view is always reset before either.
            if (activity.player.IsPlayerPaused() || activity.player.IsPlayerComplete() || activity.player.IsPlayerStop()) {
                activity.keepPlaybackTime();
            }
            activity.startPlay();
        }
    }

}
