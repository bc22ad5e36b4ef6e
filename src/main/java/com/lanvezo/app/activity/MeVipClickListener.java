/*
 * Handles taps on the VIP entry of the Me screen. Logged-out users go to LoginActivity with
 * request code 1, and logged-in users go to VipActivity with request code 4.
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

class MeVipClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeVipClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$6", "onClick",
				"onClick(Landroid/view/View;)V");
		// The tap is ignored with a toast while MeActivity is still fetching the user, so no
		// screen is opened.
		if (MeActivity.isRequestingUser) {
			ToastUtil.show(MeActivity.context, "正在请求用户信息，请稍后");
			return;
		}
		String token = UserSession.getToken();
		// An empty token from UserSession means not logged in.
		if (StringUtil.isEmpty(token)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity, VipActivity.class);
			activity.startActivityForResult(intent, 4);
		}
	}
}
