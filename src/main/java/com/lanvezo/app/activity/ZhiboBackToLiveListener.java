/*
 * Handles a tap on the detail page's now-playing text. It first reports the tap through
 * MobileDispatcher, then asks the activity's LiveHelper to go back to live for the activity's
 * liveId.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the activity's current live id to its live helper. The id is read at tap time, so it is
 * whatever the activity holds at that moment.
 */
class ZhiboBackToLiveListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final ZhiboDetailActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    ZhiboBackToLiveListener(ZhiboDetailActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // backToLive only shows the restriction hint on a restricted channel; otherwise it plays
        // only when the loaded detail's id equals this id, so a tap before any detail has loaded
        // does nothing.
        activity.liveHelper.backToLive(activity.liveId);
    }

}
