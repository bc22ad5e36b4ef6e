/*
 * Eye-icon handler that flips password visibility: it reads the activity's passwordVisible flag
 * and calls setPasswordVisible with the opposite value.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 小眼睛 按钮 点击事件
 */
class LoginPasswordToggleListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginPasswordToggleListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		// The flag is only read here; any change to it is left to setPasswordVisible.
		if(this.activity.passwordVisible){
			activity.setPasswordVisible(false);
		} else {
			activity.setPasswordVisible(true);
		}
	}

}
