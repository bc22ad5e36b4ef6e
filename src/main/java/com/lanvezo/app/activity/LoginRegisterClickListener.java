/*
 * Register button handler: it reports the click to MobileDispatcher.monitorListener, then opens
 * RegisterActivity through startActivityForResult with request code 1, so the outcome returns to
 * the login activity's onActivityResult.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册 按钮 点击事件
 */
class LoginRegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginRegisterClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$3", "onClick",
				"onClick(Landroid/view/View;)V");
		Intent intent = new Intent(this.activity, RegisterActivity.class);
		this.activity.startActivityForResult(intent, 1);
	}

}
