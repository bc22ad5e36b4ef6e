/*
 * Playback speed button on the film detail screen. Each click is reported to MobileDispatcher, and
 * then playManager.switchSpeed is called; which speeds exist is decided there, not in this
 * listener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍速调速Listener
 */
class SpeedClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    SpeedClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$17", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.playManager.switchSpeed();
    }
}
