/*
 * Handles the cancel button of the logout confirmation dialog built by LogoutClickListener: it
 * reports the click to MobileDispatcher and dismisses the dialog, leaving the login state
 * untouched.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CancelLogoutListener implements View.OnClickListener {

	final LogoutClickListener owner;
	final ActionDialog dialog;
    CancelLogoutListener(LogoutClickListener o, ActionDialog d){
        owner = o;
        dialog = d;
    }

    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // The clicked view is the only entry in the reported argument list.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$8$2", "onClick",
                "onClick(Landroid/view/View;)V");
        dialog.dismiss();
    }
    
}
