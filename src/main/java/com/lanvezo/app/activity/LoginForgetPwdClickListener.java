/*
 * Forgot-password button handler: it reports the click to MobileDispatcher.monitorListener and
 * then starts ForgetPwdActivity with an explicit intent, leaving the login activity in place
 * beneath it.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码 按钮 点击事件
 */
class LoginForgetPwdClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginForgetPwdClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$4", "onClick",
				"onClick(Landroid/view/View;)V");
		// No extras are added and no result is awaited, unlike the register button.
		Intent intent = new Intent(this.activity, ForgetPwdActivity.class);
		this.activity.startActivity(intent);
	}

}
