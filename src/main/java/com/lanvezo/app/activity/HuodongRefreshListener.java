/*
 * Handles pull-to-refresh on the activity page: an empty url produces a toast instead of a reload,
 * otherwise the activity's webView reloads.
 */
package com.lanvezo.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;

/**
 * 下拉刷新事件
 */
class HuodongRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final HuodongActivity activity;
	
	HuodongRefreshListener(HuodongActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if(StringUtil.isEmpty(this.activity.url)){
			ToastUtil.show(this.activity.context, "活动页地址为空");
		} else {
			this.activity.webView.reload();
		}
	}
	
}
