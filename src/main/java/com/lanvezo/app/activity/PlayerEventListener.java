/*
 * Reacts to player events by reading and updating FilmDetailActivity's fields. Preparation either
 * dismisses the first-play hint or starts playback. Fullscreen changes update playerState and may
 * fetch a pause ad, and errors are retried up to three times before playback is marked failed.
 * Seek completion applies a pending seekPosition or the saved play record position, while
 * buffering callbacks only toggle the loading view and speed text.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.app.ad.AdFetchThread;
import com.lanvezo.player.VideoEventListener;

import io.vov.vitamio.widget.VideoView;

/**
 * 播放器事件监听
 */
class PlayerEventListener implements VideoEventListener {
    final FilmDetailActivity activity;

    PlayerEventListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * On the first play, only the hint is hidden and the current version is stored under
     * FIRST_MOVIE_HINT; this branch does not call startPlay.
     */
    @Override
    public void onPrepared(VideoView vv) {
        // 提示播放
        if (activity.firstPlay) {
            activity.firstHintView.setVisibility(View.GONE);
            // 将第一次播放标志置为false
            activity.firstPlay = false;
            SharedData
                    .getInstance()
                    .put("FIRST_MOVIE_HINT", DeviceInfo.getVersion());
        } else if (activity.playLimited) {
            activity.handlePlayLimit(true);
        } else {
            // A nonzero static resumePosition selects startPlay(false), and zero selects
            // startPlay(true).
            if (FilmDetailActivity.resumePosition != 0) {
                activity.startPlay(false);
            } else {
                activity.startPlay(true);
            }
        }
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        if (isFullscreen && !activity.activityPaused) {
            // 全屏状态可见
            activity.playerState.fullscreen = true;

            // A pause ad is fetched only when none is showing, and the play icon is hidden while
            // one is.
            if (!activity.adShowing) {
                // 加载广告
                new AdFetchThread(activity.context, activity.pauseAdUrl).start();
            }

            if (activity.adShowing) {
                activity.playIcon.setVisibility(View.GONE);
            } else {
                activity.playIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // 非全屏状态
            activity.playerState.fullscreen = false;
        }
    }

    @Override
    public boolean onBufferUpdate(int percent, int speed) {
        // The percent argument is unused; for a speed of 256 the text reads 缓冲:256kB/s.
        activity.speedText.setText("缓冲:" + speed + "kB/s");
        return false;
    }

    @Override
    public boolean onError(VideoView vv, int errorCode, int extra) {
        // With retryCount at 0, 1 and 2, the URL is played again after a 100 ms sleep on the
        // calling thread. The fourth error, at retryCount 3, shows the failure toast and calls
        // finishPlay.
        if (activity.retryCount < 3 && !StringUtil.isEmpty(activity.playUrl)) {
            // 最多重试3次
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (activity.player != null) {
                activity.play(activity.playUrl, null, null);
                activity.playIcon.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
            }
            // Counted even when the player is null, so a missing player still uses up the retries.
            activity.retryCount++;
        } else {
            ToastUtil.show(activity.context, "网络异常，播放视频失败");
            activity.playFailed = true;
            activity.playIcon.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            // 影片播放结束
            activity.finishPlay();
        }
        return false;
    }

    /*
     * 判断播放完成
     */
    @Override
    public void onCompletion(VideoView vv) {
        activity.onPlayComplete();
    }

    @Override
    public void onBufferingStart(VideoView vv) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBufferingEnd(VideoView vv) {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSeekComplete(VideoView vv) {
        // A paused player is left alone. If the activity is paused or an ad is showing, playback
        // is paused after the seek.
        if (activity.player.IsPlayerPaused()) {
            return;
        }

        if (activity.activityPaused || activity.adShowing) {
            activity.player.pause();
        } else {
            if (!activity.seekToRecord) {
                if (activity.seekPosition > 0) {
                        activity.player.seekTo(activity.seekPosition);
                        // Resetting to 0 keeps a later seek completion from repeating this seek.
                        activity.seekPosition = 0;
                }
            } else {
                if (activity.playManager.playRecord != null) {
                    // The record position is cast to int before seeking, and seekToRecord is
                    // cleared whether or not a record exists.
                    int position = (int) activity.playManager.playRecord
                            .getPosition();
                    activity.player.seekTo(position);
                    activity.seekToRecord = false;
                } else {
                    activity.seekToRecord = false;
                }
            }
        }
    }

}
