/*
 * Finishes DownloadedEpisodeActivity when the bound view is clicked, after reporting the click to
 * MobileDispatcher.monitorListener under a fixed class and method label.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeBackListener implements View.OnClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeBackListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The list holds the click's single argument, the view, for the monitor call.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$8", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
