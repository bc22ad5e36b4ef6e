/*
 * Close button on the pause ad: after reporting the tap it calls showPauseAd with showType 2,
 * which hides the area and sends mode-2 tracking for the stored ad.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PauseAdCloseListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    PauseAdCloseListener(FilmDetailActivityAdHelper h) {
        this.helper = h;
    }
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$9", "onClick",
                "onClick(Landroid/view/View;)V");
        // Playback is not resumed here; only the play button calls the callback.
        helper.showPauseAd(helper.pauseAd, 2);
    }
}
