/*
 * Confirm handler for an ActionDialog on the film detail screen. It reports the click, closes the
 * dialog, clicks the fullscreen button and then the VIP button, and finally marks a VIP action as
 * pending.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框确认Listener
 */
class DialogConfirmListener implements View.OnClickListener {
    final FilmDetailActivity activity;
    final ActionDialog dialog;

    DialogConfirmListener(FilmDetailActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$27", "onClick",
                "onClick(Landroid/view/View;)V");
        dialog.dismiss();
        activity.fullscreenButton.performClick();
        activity.vipButton.performClick();

        // Set after the simulated clicks; LoginOrVipRunnable sets it back to false once it has
        // opened the login or VIP page.
        activity.pendingVip = true;
    }
}
