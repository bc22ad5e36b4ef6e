/*
 * Shows or hides the player controls of a BasePlayerActivity on click, after passing the view to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ControlsClickListener implements android.view.View.OnClickListener {
    final BasePlayerActivity activity;

    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // Whether the controls show or hide is decided by toggleControls, not here.
        activity.toggleControls();
    }

    ControlsClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }
}
