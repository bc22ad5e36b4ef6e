/*
 * Click handler for FilmDetailActivity that only reports the click and its view to
 * MobileDispatcher. It changes no state and triggers no other action.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 只记录点击Listener
 */
class ClickLogOnlyListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    ClickLogOnlyListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        // The view is passed as the single argument, together with fixed class and method labels
        // that name the reported handler.
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$16", "onClick",
                "onClick(Landroid/view/View;)V");
    }
}
