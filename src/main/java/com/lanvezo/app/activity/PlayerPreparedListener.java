/*
 * Once the ad video is ready, sets the countdown from its length, starts it and runs showPreAd.
 */
package com.lanvezo.app.activity;

import android.media.MediaPlayer;

import com.lanvezo.app.ad.AdMplus;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;

    PlayerPreparedListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad = ad;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        // 15500 ms gives 15 + 1 = 16 s, and an unknown duration of -1 gives 1. This must precede
        // showPreAd, which reads countdown.
        helper.countdown = (int) (mp.getDuration() / 1000L) + 1;
        mp.start();

        helper.showPreAd(ad);
    }

}
