/*
 * Calls toggleSelection on DownloadedEpisodeActivity for each click, after reporting the clicked
 * view to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeToggleListener implements View.OnClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeToggleListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The monitor receives the click's arguments as a list holding only the view.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.toggleSelection();
    }
}
