/*
 * Seeks a BasePlayerActivity forward on click, after passing the view to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ForwardClickListener implements android.view.View.OnClickListener {

    final BasePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // How far playback moves is decided by seekForward, not here.
        activity.seekForward();
    }

    ForwardClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
