/*
 * Handles taps on the nickname save control. An empty nickname only produces a toast. Otherwise it
 * opens a UserInfoSaveDialog whose confirm button submits the profile and whose cancel button just
 * closes the dialog.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserInfoSaveDialog;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailNicknameClickListener implements View.OnClickListener {
	
	final MeDetailActivity activity;
	
	MeDetailNicknameClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$7", "onClick",
				"onClick(Landroid/view/View;)V");
		String nickname = activity.nicknameView.getText().toString();
		// StringUtil.isEmpty decides here, so an empty field never reaches the confirmation
		// dialog.
		if(StringUtil.isEmpty(nickname)) {
			ToastUtil.show(MeDetailActivity.context, "昵称不能为空");
		} else {
			//显示对话框提示
			UserInfoSaveDialog infoSaveDialog = new UserInfoSaveDialog(MeDetailActivity.context);
			// The dialog is shown first and its save and cancel listeners are attached afterwards.
			// Both listeners hold this dialog so that they can dismiss it.
			infoSaveDialog.show();
			infoSaveDialog.setSaveListener(new NicknameConfirmClickListener(this, infoSaveDialog));
			infoSaveDialog.setCancelListener(new NicknameCancelClickListener(this, infoSaveDialog));
		}
	}
	
}
