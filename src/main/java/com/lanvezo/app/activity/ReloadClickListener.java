/*
 * Reload button on the film detail screen. Each click is reported to MobileDispatcher with the
 * clicked view, and then the activity's playManager is asked to reload.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新加载Listener
 */
class ReloadClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    ReloadClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$22", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.playManager.reload();
    }
}
