/*
 * Closes the about screen on click. The click and its view are first reported to MobileDispatcher,
 * and then the owning AboutActivity is finished.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭界面
 */
class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        // The report comes before finish(), so the click is logged even though the screen closes
        // right after.
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/AboutActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
