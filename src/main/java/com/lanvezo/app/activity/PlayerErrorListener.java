/*
 * On an MP4 ad error, hides the pre-roll with showType 1.
 */
package com.lanvezo.app.activity;

import android.media.MediaPlayer;

import com.lanvezo.app.ad.AdMplus;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final FilmDetailActivityAdHelper helper;
    final AdMplus ad;
    PlayerErrorListener(FilmDetailActivityAdHelper h, AdMplus ad) {
        this.helper = h;
        this.ad = ad;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        helper.showAd(ad, 1);
        // Returning false makes MediaPlayer also call the completion listener; impressionSent
        // keeps that second showAd from reporting again.
        return false;
    }
}
