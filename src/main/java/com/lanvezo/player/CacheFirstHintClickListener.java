/*
 * Handles taps on the offline player's first-use hint. While CachePlayerActivity.showFirstHint is
 * set, a tap saves the current version so the hint stays hidden on later launches, because
 * onCreate compares the saved value with DeviceInfo.getVersion(). It then hides the hint and calls
 * continuePlayback.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CacheFirstHintClickListener implements android.view.View.OnClickListener {

    /**
     * The owning activity; the click reads and changes its hint view and its flag, and calls its
     * playback method.
     */
    final CachePlayerActivity activity;

    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/CachePlayerActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // Clicks act only while the hint is shown. The flag is cleared before continuePlayback, so
        // later clicks do nothing.
        if(activity.showFirstHint)
        {
            // Saves DeviceInfo.getVersion() under FIRST_MOVIE_HINT.
            SharedData.getInstance().put("FIRST_MOVIE_HINT", DeviceInfo.getVersion());
            activity.firstHintView.setVisibility(View.GONE);
            activity.showFirstHint = false;
            activity.continuePlayback();
        }
    }

    CacheFirstHintClickListener(CachePlayerActivity activity) {
        this.activity = activity;
    }

}
