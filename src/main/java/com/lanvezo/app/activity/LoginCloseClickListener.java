/*
 * Close button handler: after passing the clicked view to MobileDispatcher.monitorListener it
 * finishes the login activity, touching no other login state.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭按钮 点击事件
 */
class LoginCloseClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginCloseClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$9", "onClick",
				"onClick(Landroid/view/View;)V");
		this.activity.finish();
	}

}
