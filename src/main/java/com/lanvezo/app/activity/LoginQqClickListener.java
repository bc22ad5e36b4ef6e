/*
 * QQ login button handler. After reporting the click to MobileDispatcher, it shows a toast and
 * stops while another login request is running. Otherwise it checks through ShareSDK that the QQ
 * client is valid before asking the activity to authorize with that platform.
 */
package com.lanvezo.app.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ登录 按钮 点击事件
 */
class LoginQqClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginQqClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// The login tasks hold requesting true while a request runs, which keeps a second login
		// from starting.
		if(this.activity.requesting){
			ToastUtil.show(this.activity.context, "正在请求登录，请稍后");
		} else {
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			if(!qq.isClientValid()){
				ToastUtil.show(this.activity.context, "您的手机上未检测到QQ客户端");
			} else {
				this.activity.authorize(qq);
			}
		}
	}

}
