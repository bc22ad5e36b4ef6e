/*
 * Episode button on the film detail screen. It reports the click to MobileDispatcher and then asks
 * FilmDetailActivity to show its episode list through showEpisodes.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集Listener
 */
class EpisodeClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    EpisodeClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$25", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.showEpisodes();
    }
}
