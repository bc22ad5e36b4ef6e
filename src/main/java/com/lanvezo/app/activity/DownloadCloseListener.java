/*
 * Finishes DownloadActivity on click, after passing the clicked view to
 * MobileDispatcher.monitorListener with a fixed class and method tag.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadCloseListener implements View.OnClickListener {
    final DownloadActivity activity;

    DownloadCloseListener(DownloadActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
