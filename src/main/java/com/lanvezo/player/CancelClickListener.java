/*
 * Closes an ActionDialog shown over a BasePlayerActivity. The click is reported to
 * MobileDispatcher.monitorListener, and then the dialog is dismissed.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CancelClickListener implements android.view.View.OnClickListener {
    final BasePlayerActivity activity;
    final ActionDialog dialog;

    CancelClickListener(BasePlayerActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$17", "onClick",
                "onClick(Landroid/view/View;)V");
        // Dismissal comes after the monitor call and touches nothing else in the activity.
        dialog.dismiss();
    }
}
