/*
 * Calls switchEditMode on FavActivity only when favList is non-null and has items. The click is
 * reported to MobileDispatcher.monitorListener in every case.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FavEditListener implements View.OnClickListener {

    final FavActivity activity;

    FavEditListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FavActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // The null check comes before size, so a list that has not been loaded yet does not throw.
        if(activity.favList != null && activity.favList.size() > 0) {
            activity.switchEditMode();
        }
    }
}
