/*
 * Finishes FavActivity on click, after reporting the clicked view to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FavBackListener implements View.OnClickListener {

    final FavActivity activity;

    FavBackListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list carries the view, the callback's only argument.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FavActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
