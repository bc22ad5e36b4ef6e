/*
 * Opens DownloadActivity from DownloadSelectActivity on click, first passing the clicked view to
 * MobileDispatcher.monitorListener. The selection screen is not finished, so it stays underneath.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadSelectOpenListener implements View.OnClickListener {

    final DownloadSelectActivity activity;

    DownloadSelectOpenListener(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadSelectActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // The intent names the target class explicitly and carries no extras.
        Intent intent=new Intent(activity, DownloadActivity.class);
        activity.startActivity(intent);
    }
}
