/*
 * Carries out logout when the confirmation dialog's OK button is pressed. The dialog closes, the
 * local session is cleared, and the logout row is hidden. If a token existed, a LogoutThread is
 * started behind the loading dialog and is given SettingActivity.handler for its replies.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.view.View;

import com.lanvezo.app.account.LogoutThread;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ConfirmLogoutListener implements View.OnClickListener {

	final LogoutClickListener owner;
	final ActionDialog dialog;
    ConfirmLogoutListener(LogoutClickListener o, ActionDialog d){
        owner = o;
        dialog = d;
    }

    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$8$1", "onClick",
                "onClick(Landroid/view/View;)V");
        dialog.dismiss();
        // The token is read before the local login state is cleared, so the server is told.
        String token = UserSession.getToken();
        UserSession.clearLoginState();
        owner.activity.logoutView.setVisibility(View.GONE);
        // The activity that opened settings gets RESULT_OK.
        owner.activity.setResult(Activity.RESULT_OK);
        // With no stored token there is nothing to send, so logout ends locally and no loading
        // dialog is shown.
        if (!StringUtil.isEmpty(token)) {
            LoadingDialogManager.showLoading(SettingActivity.sContext);
            owner.activity.logoutThread = new LogoutThread(SettingActivity.sContext, token, SettingActivity.handler);
            owner.activity.logoutThread.start();
        }
    }
    
}
