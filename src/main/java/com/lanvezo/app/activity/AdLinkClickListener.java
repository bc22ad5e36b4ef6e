/*
 * Handles a tap on the detail-page banner ad. It reports the tap to the monitoring dispatcher,
 * opens the ad's link through AdClickHandler, then sends the ad's click-tracking URLs on their own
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

class AdLinkClickListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;
    AdLinkClickListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad  = ad;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$10", "onClick",
                "onClick(Landroid/view/View;)V");
        // Unlike the pre-roll and pause-ad handlers, this one neither pauses the player nor sends
        // a StatisticsReporter click event.
        AdClickHandler.openAdLink(helper.activity, ad.getCu(), null);
        // 上报点击
        List<String> urlList = AdHelper.getClickUrls(ad);
        if (urlList != null && urlList.size() > 0) {
            new AdReportThread(urlList, null).start();
        }
    }
}
