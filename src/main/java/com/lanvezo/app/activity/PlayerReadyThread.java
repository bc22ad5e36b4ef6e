/*
 * Polls FilmDetailActivity until it is exiting or its player is playing; in the second case it
 * sends message 108 to the handler once and ends.
 */
package com.lanvezo.app.activity;

/**
 * 等待播放器开始播放的线程
 */
class PlayerReadyThread extends Thread {
    final FilmDetailActivity activity;

    PlayerReadyThread(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.exiting) {
            if (activity.player != null && activity.player.IsPlayerPlaying()) {
                activity.handler.sendEmptyMessage(108);
                break;
            }
        }
    }
}
