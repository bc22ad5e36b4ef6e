/*
 * Login button handler that checks input before any request. The phone must pass
 * StringUtil.isMobile and the password StringUtil.isValidPassword. The first failed check shows a
 * UserHintDialog and returns.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录按钮 点击事件
 */
class LoginSubmitClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginSubmitClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$6", "onClick",
				"onClick(Landroid/view/View;)V");
		String phone = this.activity.phoneInput.getText().toString();
		if(!StringUtil.isMobile(phone)){
			new UserHintDialog(this.activity.context, "手机号格式不正确", "请重新输入手机号").show();
			return;
		}
		
		String pwd = this.activity.passwordInput.getText().toString();
		if(!StringUtil.isValidPassword(pwd)){
			new UserHintDialog(this.activity.context, "密码格式不正确", "请重新输入密码").show();
			return;
		}
		
		// Both values are only checked here; submitLogin receives neither.
		this.activity.submitLogin();
	}

}
