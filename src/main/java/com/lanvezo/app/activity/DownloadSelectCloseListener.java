/*
 * Closes DownloadSelectActivity when the bound view is clicked, after handing the view to
 * MobileDispatcher.monitorListener under a fixed class and method label.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadSelectCloseListener implements View.OnClickListener {

    final DownloadSelectActivity activity;

    DownloadSelectCloseListener(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The monitor receives the callback's arguments as a list, here just the clicked view.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadSelectActivity$9", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
