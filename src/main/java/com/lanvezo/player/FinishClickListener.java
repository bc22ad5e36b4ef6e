/*
 * Closes a BasePlayerActivity on click, after passing the view to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FinishClickListener implements android.view.View.OnClickListener {

    final BasePlayerActivity activity;

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // finish ends the activity, so any cleanup runs in its lifecycle callbacks.
        activity.finish();
    }

    FinishClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
