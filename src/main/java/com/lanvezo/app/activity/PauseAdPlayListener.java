/*
 * Play button on the pause ad: it hides the ad with showType 2 tracking, like the close button,
 * then notifies the activity and the helper's callback.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PauseAdPlayListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    PauseAdPlayListener(FilmDetailActivityAdHelper h) {
        this.helper = h;
    }
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$8", "onClick",
                "onClick(Landroid/view/View;)V");
        helper.showPauseAd(helper.pauseAd, 2);
        helper.activity.onPauseAdHidden();
        // callback is non-null here because showPauseAd installs this listener only when it is.
        helper.callback.onAdClosed();
    }
}
