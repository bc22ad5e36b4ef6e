/*
 * Opens DownloadSelectActivity from the film detail screen. It reports the click, pauses the
 * player, hands the current film data over through the MainApplication singleton, and starts the
 * selection page.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.lanvezo.app.MainApplication;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转到选择界面
 */
class DownloadSelectClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    DownloadSelectClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$20", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.player.pause();
        Intent downIntent = new Intent();
        downIntent.setClass(activity, DownloadSelectActivity.class);
        // The film travels through the application object, not the Intent, and is stored before
        // startActivity runs so the new page can read it.
        MainApplication.getInstance().setDownloadFilm(activity.filmData);
        activity.startActivity(downIntent);
    }
}
