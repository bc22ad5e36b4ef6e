/*
 * Click listener for the video overlay that only passes the tapped view and fixed labels to
 * MobileDispatcher.monitorListener; nothing on the activity or player changes here.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZhiboOverlayClickListener implements View.OnClickListener {
    final ZhiboDetailActivity activity;

    ZhiboOverlayClickListener(ZhiboDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$13", "onClick",
                "onClick(Landroid/view/View;)V");
    }
}
