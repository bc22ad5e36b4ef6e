/*
 * WeChat login button handler. After reporting the click to MobileDispatcher, it shows a toast and
 * stops while another login is requesting. Otherwise it asks the activity to authorize with the
 * Wechat platform.
 */
package com.lanvezo.app.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录 按钮 点击事件
 */
class LoginWechatClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginWechatClickListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/LoginActivity$2", "onClick",
				"onClick(Landroid/view/View;)V");
		if(this.activity.requesting){
			ToastUtil.show(this.activity.context, "正在请求登录，请稍后");
		} else {
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			// ShareSDK's isClientValid decides this; when it is false a toast is shown and
			// authorize is never called.
			if(!wechat.isClientValid()){
				ToastUtil.show(this.activity.context, "您的手机上未检测到微信客户端");
			} else {
				this.activity.authorize(wechat);
			}
		}
	}

}
