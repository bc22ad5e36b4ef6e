/*
 * Calls reload on DownloadedEpisodeActivity for each click on the bound view, after reporting the
 * view to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeReloadListener implements View.OnClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeReloadListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The monitor receives the click's arguments as a list holding only the view.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.reload();
    }
}
