/*
 * On click, reports the view to MobileDispatcher.monitorListener, closes the dialog held by
 * ActivityTracker, and then calls deleteSelected on DownloadedEpisodeActivity.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeDeleteListener implements View.OnClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeDeleteListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // The dialog is dismissed before deleteSelected runs, so it is already gone while the
        // selected episodes are handled.
        ActivityTracker.dismiss();
        activity.deleteSelected();
    }
}
