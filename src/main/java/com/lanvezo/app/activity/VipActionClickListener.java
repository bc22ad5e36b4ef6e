/*
 * Reports a click on VipActivity's action view to MobileDispatcher's monitoring, then forwards it
 * to handleActionClick.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VipActionClickListener implements View.OnClickListener {
    final VipActivity activity;

    VipActionClickListener(VipActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // The string arguments identify this listener and its method signature in the monitoring
        // reports.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VipActivity$9", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.handleActionClick();
    }
}
