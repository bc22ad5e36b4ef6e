/*
 * Starts caching the current film directly from the detail screen, with no selection page in
 * between. After reporting the click, it passes the activity's playUrl to the downloadHelper's
 * start method.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接开始缓存
 */
class DownloadStartListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    DownloadStartListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$21", "onClick",
                "onClick(Landroid/view/View;)V");
        // 开始下载
        activity.downloadHelper.start(activity.playUrl);
    }
}
