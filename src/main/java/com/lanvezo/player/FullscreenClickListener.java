/*
 * Toggles fullscreen on a BasePlayerActivity. After reporting the click to
 * MobileDispatcher.monitorListener, it requests the opposite of the current isFullscreen flag.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FullscreenClickListener implements android.view.View.OnClickListener {

    final BasePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$9", "onClick",
                "onClick(Landroid/view/View;)V");
        // With isFullscreen true the call is setFullscreen(false), and the reverse.
        activity.setFullscreen(!activity.isFullscreen);
    }

    FullscreenClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
