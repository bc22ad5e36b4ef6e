/*
 * Handles the cancel button of the nickname confirmation dialog. It reports the click and only
 * dismisses the dialog, without submitting anything.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class NicknameCancelClickListener implements View.OnClickListener {
	
	/**
	 * This is the same dialog whose cancel button triggers this listener.
	 */
	final UserInfoSaveDialog dialog;
	final MeDetailNicknameClickListener outer;
	
	NicknameCancelClickListener(MeDetailNicknameClickListener outer, UserInfoSaveDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$7$2", "onClick",
				"onClick(Landroid/view/View;)V");
		dialog.dismiss();
	}
}
