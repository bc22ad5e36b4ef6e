/*
 * Play/pause toggle that defers the action to the activity's uiHandler. After the monitor call,
 * the click queues message 102 while isPlaying is true and 103 otherwise.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayToggleClickListener implements android.view.View.OnClickListener {

    final BasePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        // sendEmptyMessage only queues the code, so the change happens when uiHandler handles it,
        // not inside onClick.
        if(activity.isPlaying)
            activity.uiHandler.sendEmptyMessage(102);
        else
            activity.uiHandler.sendEmptyMessage(103);
    }

    PlayToggleClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
