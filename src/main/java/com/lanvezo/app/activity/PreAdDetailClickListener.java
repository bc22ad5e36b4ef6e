/*
 * Click handler for the pre-roll detail text, wired by showPreAd alongside the area handler and
 * only when the ad has a link. After reporting the tap, it passes the ad to handleAdClick just as
 * the area handler does.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.ad.AdMplus;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PreAdDetailClickListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;

    PreAdDetailClickListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$2", "onClick",
                "onClick(Landroid/view/View;)V");
        helper.handleAdClick(ad);
    }
}
