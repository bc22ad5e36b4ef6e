/*
 * Handles taps on the change-password row. It reports the click, then either blocks the change
 * with a hint dialog or opens ChangePwdActivity for a result with request code 1.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailPwdClickListener implements View.OnClickListener {

	final MeDetailActivity activity;
	
	MeDetailPwdClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// The check reads the static MeDetailActivity.userInfo. With an empty cellphone the user
		// is told to bind a phone first, and no activity is started.
		if(StringUtil.isEmpty(MeDetailActivity.userInfo.getCellphone())) {
			UserHintDialog hintDialog = new UserHintDialog(MeDetailActivity.context, "不能修改密码","请先绑定手机");
			hintDialog.show();
		} else {
			Intent intent = new Intent(activity, ChangePwdActivity.class);
			activity.startActivityForResult(intent, 1);
		}
	}
	
}
