/*
 * Play button of VodActivity's ActionDialog, bound to one video's id and name. It reports the
 * click, closes the dialog and starts that video.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VodPlayClickListener implements View.OnClickListener {
    final VodActivity activity;
    final ActionDialog dialog;
    final String vid;
    final String name;

    VodPlayClickListener(VodActivity a, ActionDialog d, String id, String title) {
        activity = a;
        dialog = d;
        vid = id;
        name = title;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VodActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // The dialog is dismissed before playVideoNow, so it is closed before playback begins.
        dialog.dismiss();
        activity.playVideoNow(vid, name);
    }
}
