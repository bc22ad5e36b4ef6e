/*
 * Handles the cancel click on ChangePwdActivity: the clicked view is reported to
 * MobileDispatcher.monitorListener under a fixed tag, then the activity's closePage is called.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ChangePwdCancelListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    ChangePwdCancelListener(ChangePwdActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ChangePwdActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.closePage();
    }
}
