/*
 * Click handler for the whole pre-roll area, which showPreAd wires only when the ad has a link. It
 * reports the tap to the monitoring dispatcher and passes the ad to handleAdClick, which pauses
 * playback, opens the link and sends the click reports.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.ad.AdMplus;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PreAdClickListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;
    PreAdClickListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$1", "onClick",
                "onClick(Landroid/view/View;)V");
        helper.handleAdClick(ad);
    }
}
