/*
 * Calls switchEditMode on DownloadedEpisodeActivity for each click, after passing the clicked view
 * to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeEditListener implements View.OnClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeEditListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$9", "onClick",
                "onClick(Landroid/view/View;)V");
        // DownloadedEpisodeItemClickListener reads the activity's isEditMode to decide between
        // selecting a row and playing it.
        activity.switchEditMode();
    }
}
