/*
 * Cancel button of VodActivity's ActionDialog. It reports the click to MobileDispatcher and closes
 * the dialog without starting playback.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VodCancelClickListener implements View.OnClickListener {
    final VodActivity activity;
    final ActionDialog dialog;

    VodCancelClickListener(VodActivity a, ActionDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The view is wrapped in a list because monitorListener takes the listener's arguments as
        // a list.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VodActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        dialog.dismiss();
    }
}
