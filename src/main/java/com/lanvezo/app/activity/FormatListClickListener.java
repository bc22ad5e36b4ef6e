/*
 * Format button on the film detail screen. Each click is reported to MobileDispatcher, and then
 * the activity's playManager is asked to show its video format list through showFormatList.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出视频格式列表Listener
 */
class FormatListClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    FormatListClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.playManager.showFormatList();
    }
}
