/*
 * Handles the launch ad's load outcome. Failure clears AdManager's listener and enters the main
 * screen. Success clears it, shows the ad container, reports the default track URLs and starts
 * MainCountdownThread.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.AdReportThread;
import com.lanvezo.app.util.AdManager;

import java.util.List;

class MainAdCallback implements AdManager.AdListener {

	final MainActivity activity;
	final AdMplus ad;
	
	MainAdCallback(MainActivity activity, AdMplus ad){
		this.activity = activity;
		this.ad = ad;
	}
	
	@Override
	public void onAdNone() {
	}
	
	@Override
	public void onAdFailed() {
		//移除广告加载监听
		AdManager.setListener(null);
		this.activity.enterMain();
	}
	
	@Override
	public void onAdLoaded() {
		//移除广告加载监听
		AdManager.setListener(null);
		
		this.activity.adContainer.setVisibility(View.VISIBLE);
		
		// 发送数据统计请求
		List<String> tracks = AdHelper.getDefaultTrackUrls(this.ad);
		if(tracks != null && tracks.size() > 0){
			new AdReportThread(tracks, null).start();
		}
		
		// skipped is reset before the countdown starts, because MainCountdownThread stops early
		// once it is true.
		this.activity.skipped = false;
		new MainCountdownThread(this).start();
	}
	
}
