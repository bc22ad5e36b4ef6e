/*
 * Handles a tap on the launch ad: it reports the click to MobileDispatcher, opens the link from
 * ad.getCu() through AdClickHandler.openAdLink, then reports the ad's click URLs on a background
 * AdReportThread.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.AdReportThread;
import com.lanvezo.app.util.AdClickHandler;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MainAdClickListener implements View.OnClickListener {

	final MainActivity activity;
	final AdMplus ad;
	
	MainAdClickListener(MainActivity activity, AdMplus ad){
		this.activity = activity;
		this.ad = ad;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MainActivity$4", "onClick",
				"onClick(Landroid/view/View;)V");
		AdClickHandler.openAdLink(this.activity, this.ad.getCu(), null);
		List<String> alts = AdHelper.getClickUrls(this.ad);
		// A null or empty click URL list skips reporting; the link is opened either way.
		if(alts != null && alts.size() > 0){
			new AdReportThread(alts, null).start();
		}
	}

}
