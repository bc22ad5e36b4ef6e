/*
 * Reacts to player events for ZhiboDetailActivity by updating its buffer text, loading view, play
 * button and progress bar. An error is retried by reloading the same URL, up to three times,
 * before playback is marked as failed. onPrepared picks how playback starts: it checks the
 * one-time hint first, then a live stream, then whether the shared static playbackTime is set.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.player.VideoEventListener;

import io.vov.vitamio.widget.VideoView;

class ZhiboPlayerListener implements VideoEventListener {
    final ZhiboDetailActivity activity;

    ZhiboPlayerListener(ZhiboDetailActivity a) {
        activity = a;
    }

    @Override
    public boolean onBufferUpdate(int percent, int speed) {//带宽变更回调
        // Only the speed is shown, and percent is ignored. Returning false leaves the event to the
        // player's own handling.
        activity.bufferSpeedText.setText("缓冲:" + speed + "kB/s");
        return false;
    }

    @Override
    public void onBufferingEnd(VideoView vv) {// 缓冲结束事件
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBufferingStart(VideoView vv){        //缓冲事件
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(VideoView vv) {        //播放完成回调
        activity.playButton.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
        // The progress bar is reset to 0 so that the next start begins from an empty bar.
        activity.onPlayStopped();
    }

    @Override
    public boolean onError(VideoView vv, int errorCode, int extra) {//播放出错回调
        // retryCount values 0, 1 and 2 retry, so the fourth error ends in the failure branch. This
        // method never resets the count.
        if (activity.retryCount < 3 && !StringUtil.isEmpty(activity.playUrl)) {
            try {
                // Waits 100 ms on the calling thread before the reload.
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            if (activity.player != null) {
                activity.player.next(activity.playUrl, null, null, null, null, true);
                activity.playButton.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
            }
            // The count grows even when the player is null, so those attempts still use up
            // retries.
            activity.retryCount++;
        }
        else {
            ToastUtil.show(activity.context, "网络异常，播放视频失败");
            // playFailed records that the retries ran out, and onPlayStopped runs as it does on
            // completion.
            activity.playFailed = true;
            activity.playButton.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            activity.onPlayStopped();
        }
        return false;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen){// 全屏切换回调
    }

    @Override
    public void onPrepared(VideoView mp){// 异步准备完成回调
        // The first prepare after the hint was shown only hides the hint and stores the app
        // version under FIRST_MOVIE_HINT. Playback is not started in this branch.
        if(activity.showFirstHint) {
            activity.firstHintView.setVisibility(View.GONE);
            activity.showFirstHint = false;
            SharedData.getInstance().put("FIRST_MOVIE_HINT", DeviceInfo.getVersion());
        }
        else if (activity.isLive)
            activity.startLive(true);
        else if (ZhiboDetailActivity.playbackTime != 0L)
            activity.startPlay(false);
        else
            activity.startPlay(true);
    }

    @Override
    public void onSeekComplete(VideoView mp) {//seek完成事件
    }
}
