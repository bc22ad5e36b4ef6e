/*
 * Handles taps on the profile header of the Me screen. Without a token it sends the user to
 * LoginActivity with request code 1; with one it opens MeDetailActivity with request code 2.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeProfileClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeProfileClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$3", "onClick",
				"onClick(Landroid/view/View;)V");
		// The tap is refused with a toast while MeActivity's static isRequestingUser flag is set.
		if (MeActivity.isRequestingUser) {
			ToastUtil.show(MeActivity.context, "正在请求用户信息，请稍后");
			return;
		}
		String token = UserSession.getToken();
		// An empty token from UserSession counts as logged out.
		if (StringUtil.isEmpty(token)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity, MeDetailActivity.class);
			activity.startActivityForResult(intent, 2);
		}
	}
}
