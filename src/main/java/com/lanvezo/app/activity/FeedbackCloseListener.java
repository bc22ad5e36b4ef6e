/*
 * Back button for the feedback page. Each click is reported to MobileDispatcher with the view as
 * its only argument, and then FeedbackActivity is finished.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回Listener
 */
class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FeedbackActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }

}
