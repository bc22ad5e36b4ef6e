/*
 * Handles a tap on the pause ad area, which showPauseAd wires only when the ad has a link. It
 * reports the tap to the monitoring dispatcher, pauses the player, opens the link and sends the
 * click events.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.AdReportThread;
import com.lanvezo.app.statistics.StatisticsReporter;
import com.lanvezo.app.util.AdClickHandler;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PauseAdClickListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;

    PauseAdClickListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // Pausing comes first so the feature does not keep playing behind the opened link.
        helper.activity.pausePlayer();

        AdClickHandler.openAdLink(helper.activity, ad.getCu(), null);

        // 发送点击统计
        StatisticsReporter.reportClick("pau");
        // 上报点击
        List<String> urlList = AdHelper.getClickUrls(ad);
        if (urlList != null && urlList.size() > 0) {
            new AdReportThread(urlList, null).start();
        }
    }
}
