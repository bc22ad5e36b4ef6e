/*
 * Handles a tap on a home-page ad: after reporting the view to MobileDispatcher, it opens the ad's
 * link through AdClickHandler with the adapter's context, then starts a new AdReportThread with
 * the ad's click URLs, if it has any.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.AdReportThread;
import com.lanvezo.app.util.AdClickHandler;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class HomeAdClickListener implements View.OnClickListener {

	final HomeAdapter owner;
	final AdMplus ad;

	HomeAdClickListener(final HomeAdapter owner, final AdMplus ad) {
		this.owner = owner;
		this.ad = ad;
	}

    @Override
    public void onClick(View v) {
    	List<Object> args = new ArrayList<>();
    	args.add(v);
    	MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/HomeAdapter2$1", "onClick",
    			"onClick(Landroid/view/View;)V");
    	// The link opens before any reporting, so navigation happens even for ads with no click
    	// URLs.
    	AdClickHandler.openAdLink(owner.context, ad.getCu(), null);
    	List<String> urls = AdHelper.getClickUrls(ad);
		// A null or empty URL list skips reporting entirely.
		if (null != urls && urls.size() > 0)
			new AdReportThread(urls, null).start();
    }

}
