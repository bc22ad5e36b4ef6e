/*
 * Negative button of the membership prompt dialog: after reporting the tap to the monitoring
 * dispatcher it only closes the dialog and changes nothing else.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ContinueWatchClickListener implements View.OnClickListener {
    final VipPromptClickListener parent;
    final ActionDialog dialog;
    ContinueWatchClickListener(VipPromptClickListener parent, ActionDialog openDialog) {
        this.parent = parent;
        this.dialog = openDialog;
    }
    @Override
    public void onClick(View arg0) {
        List<Object> list = new ArrayList<>();
        list.add(arg0);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$3$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // The dialog is not cancelable, so this button or the open-membership button is the only
        // way to close it.
        dialog.dismiss();
    }
}
