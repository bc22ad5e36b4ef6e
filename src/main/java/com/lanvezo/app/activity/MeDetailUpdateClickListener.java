/*
 * Handles the update button inside a UserInfoSaveDialog. It reports the click, closes the dialog
 * and then calls the activity's submitInfo.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailUpdateClickListener implements View.OnClickListener {
	
	final MeDetailActivity activity;
	final UserInfoSaveDialog dialog;
	
	MeDetailUpdateClickListener(MeDetailActivity activity, UserInfoSaveDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$9", "onClick",
				"onClick(Landroid/view/View;)V");
		// The dialog is dismissed before submitInfo runs, so it is gone before any loading dialog
		// the submit may show.
		dialog.dismiss();
		activity.submitInfo();
	}
}
