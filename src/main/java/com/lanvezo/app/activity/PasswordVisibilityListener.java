/*
 * Toggles password visibility on ChangePwdActivity: each click is reported to
 * MobileDispatcher.monitorListener, then setPwdVisible is called with the opposite of the current
 * isPwdVisible, so true becomes false and false becomes true.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PasswordVisibilityListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    PasswordVisibilityListener(ChangePwdActivity changePwdActivity)
    {
        activity = changePwdActivity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ChangePwdActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        if(activity.isPwdVisible)
            activity.setPwdVisible(false);
        else
            activity.setPwdVisible(true);
    }
}
