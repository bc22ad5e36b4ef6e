/*
 * Loads the feedback question options for the film detail screen. After reporting the click, it
 * calls getContent on FilmDetailActivity with a fixed feedback-options endpoint.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载反馈问题选项Listener
 */
class FeedbackOptionsClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    FeedbackOptionsClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // The address is constant, so every click passes the same endpoint to getContent.
        activity.getContent("https://api.video.example/feedback/options");
    }
}
