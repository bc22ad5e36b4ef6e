/*
 * Handles the cancel tap on the detail screen's unsaved-changes dialog: it reports the click to
 * MobileDispatcher, closes the dialog, then has MeDetailActivity leave without saving. The
 * activity and the dialog are both given at construction and kept in final fields.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancel button of the unsaved-changes dialog: leaves without saving.
 */
class MeDetailLeaveClickListener implements View.OnClickListener {
	
	final MeDetailActivity activity;
	final UserInfoSaveDialog dialog;
	
	MeDetailLeaveClickListener(MeDetailActivity activity, UserInfoSaveDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		// monitorListener gets the tapped view inside a list, together with a label and the
		// onClick signature, before any screen state changes.
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$10", "onClick",
				"onClick(Landroid/view/View;)V");
		// The dialog is dismissed first, so it is already gone when the screen finishes.
		dialog.dismiss();
		activity.leaveWithoutSaving();
	}
}
