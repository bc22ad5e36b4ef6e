/*
 * Reloads the VIP screen through its refresh method when the refresh button is tapped, after
 * reporting the click to MobileDispatcher.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

//页面刷新
class VipRefreshListener implements View.OnClickListener{

    final VipActivity activity;

    VipRefreshListener(VipActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VipActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.refresh();
    }
}
