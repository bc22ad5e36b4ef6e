/*
 * Handles the confirm button of the nickname confirmation dialog. It reports the click, dismisses
 * the dialog, then submits the profile through the detail activity reached via the outer listener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class NicknameConfirmClickListener implements View.OnClickListener {
	
	final UserInfoSaveDialog dialog;
	final MeDetailNicknameClickListener outer;
	
	NicknameConfirmClickListener(MeDetailNicknameClickListener outer, UserInfoSaveDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$7$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// Dismissal comes before submitInfo, so the dialog is already gone when the submission
		// starts.
		dialog.dismiss();
		outer.activity.submitInfo();
	}
	
}
