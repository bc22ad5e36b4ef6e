/*
 * Closes the confirmation dialog when its cancel button is pressed, after first reporting the
 * click to the monitoring dispatcher. The activity reference is stored but onClick never reads it.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeCancelListener implements View.OnClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeCancelListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // The click is reported with the view and a fixed listener name and signature before the
        // dialog closes, so monitoring records every cancel.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // This is the cancel path. It only closes the dialog and leaves selection and episodes
        // untouched.
        ActivityTracker.dismiss();
    }
}
