/*
 * When the MP4 pre-roll ends, hides the video view and calls showAd with showType 1, which hides
 * the area and sends the once-only hide tracking but does not call onPreAdFinished.
 */
package com.lanvezo.app.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.lanvezo.app.ad.AdMplus;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;
    PlayerCompletionListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad = ad;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        helper.videoView.clearFocus();
        helper.videoView.setVisibility(View.GONE);
        helper.showAd(ad, 1);
    }
}
