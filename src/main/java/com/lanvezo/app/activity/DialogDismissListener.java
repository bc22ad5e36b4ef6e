/*
 * Cancel handler for an ActionDialog on the film detail screen. It reports the click to
 * MobileDispatcher and dismisses the dialog, leaving the activity's fields untouched, unlike
 * DialogConfirmListener, which also sets pendingVip.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框取消Listener
 */
class DialogDismissListener implements View.OnClickListener {
    final FilmDetailActivity activity;
    final ActionDialog dialog;

    DialogDismissListener(FilmDetailActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$28", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only the dialog is closed; the activity stays open.
        dialog.dismiss();
    }
}
