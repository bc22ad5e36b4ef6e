/*
 * Dismisses the current ActivityTracker dialog on click and does nothing more, after reporting the
 * view to MobileDispatcher.monitorListener. No request is sent, and FavActivity's state is left
 * untouched.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FavCancelListener implements View.OnClickListener {

    final FavActivity activity;

    FavCancelListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FavActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        ActivityTracker.dismiss();
    }
}
