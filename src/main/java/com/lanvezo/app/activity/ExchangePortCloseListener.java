/*
 * Finishes ExchangePortActivity on click, after passing the clicked view to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ExchangePortCloseListener implements View.OnClickListener {

    final ExchangePortActivity activity;

    ExchangePortCloseListener(ExchangePortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The single-element list gives the monitor the view as the callback's only argument.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ExchangePortActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
