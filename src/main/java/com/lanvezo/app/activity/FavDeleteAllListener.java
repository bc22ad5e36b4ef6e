/*
 * On click, reports the view to MobileDispatcher.monitorListener, dismisses the ActivityTracker
 * dialog, and then has FavActivity request /delallfav.php.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FavDeleteAllListener implements View.OnClickListener {

    final FavActivity activity;

    FavDeleteAllListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FavActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        ActivityTracker.dismiss();
        activity.getContent("/delallfav.php");
    }
}
