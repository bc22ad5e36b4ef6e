package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm button of the save dialog.
 */
class MeDetailDialogClickListener implements View.OnClickListener {
	
	final MeDetailActivity activity;
	final UserInfoSaveDialog dialog;
	
	MeDetailDialogClickListener(MeDetailActivity activity, UserInfoSaveDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$10", "onClick",
				"onClick(Landroid/view/View;)V");
		// The dialog is dismissed first, so it is already gone when the save starts.
		dialog.dismiss();
		activity.confirmSave();
	}
}
