/*
 * Handles the close click on ChangePwdActivity with the same two steps as the cancel handler: it
 * reports the view to MobileDispatcher.monitorListener under its own fixed tag, then calls
 * closePage.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

 class ChangePwdCloseListener implements View.OnClickListener {
        final ChangePwdActivity activity;

        ChangePwdCloseListener(ChangePwdActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ChangePwdActivity$5", "onClick",
                    "onClick(Landroid/view/View;)V");
            activity.closePage();
        }
}
