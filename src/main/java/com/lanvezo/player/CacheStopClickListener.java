/*
 * Stops a CachePlayerActivity on click. Each click is first passed, in a one-element list, to
 * MobileDispatcher.monitorListener with class, method and signature labels.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CacheStopClickListener implements android.view.View.OnClickListener {

    final CachePlayerActivity activity;

    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/CachePlayerActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // The stop happens only after the monitor call returns.
        activity.stop();
    }

    CacheStopClickListener(CachePlayerActivity activity) {
        this.activity = activity;
    }
}
