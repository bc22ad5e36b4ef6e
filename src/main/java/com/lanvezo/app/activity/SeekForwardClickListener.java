/*
 * Seek-forward button on the film detail screen. After the click is reported to MobileDispatcher,
 * playManager.seekForward does the seeking, and the step size is decided there, not in this
 * listener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 向前跳转Listener
 */
class SeekForwardClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    SeekForwardClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$18", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.playManager.seekForward();
    }
}
