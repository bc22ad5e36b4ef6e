/*
 * Reacts to VideoView events for the streaming player by updating PlayerActivity's views and
 * retrying failed loads. onPrepared shows either the lock panel or the control panel, and
 * buffering start and end toggle the loading view. onError reloads playUrl through player.next up
 * to three times, counting in retryCount; after that it sets playFailed and shows the play icon.
 * onCompletion resets the seek bar to 0.
 */
package com.lanvezo.player;

import android.util.Log;
import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;

import io.vov.vitamio.widget.VideoView;

class PlayerMediaEventListener implements VideoEventListener {
	final PlayerActivity activity;

	PlayerMediaEventListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onPrepared(VideoView view) {
		if (activity.locked) {
			activity.showLockPanel(true);
		} else if (PlayerActivity.resumePosition != 0) {
			activity.showControlPanel(false);
		} else {
			activity.showControlPanel(true);
		}
	}

	@Override
	public void onFullscreenChanged(boolean isFullscreen) {
	}

	@Override
	public boolean onBufferUpdate(int bufferPercent, int downloadRateKBps) {
		Log.e("PlayerActivity", "download_rate_kBps:" + downloadRateKBps);
		activity.bufferRateText.setText("缓冲:" + downloadRateKBps + "kB/s");
		return false;
	}

	@Override
	public boolean onError(VideoView view, int errorCode, int extra) {
		Log.i("PlayerActivity", "onError");
		// retryCount values 0, 1 and 2 each allow one retry, so the fourth error, or any error
		// while playUrl is empty, takes the failure branch.
		if (activity.retryCount < 3 && !StringUtil.isEmpty(activity.playUrl)) {
			try {
				// Blocks the calling thread for 100 ms before reloading; an interruption is
				// printed and the retry still goes ahead.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(activity.player != null) {
				// Reloads the same playUrl; the last argument is true only when playType equals 2.
				activity.player.next(activity.playUrl, null, null, null, null, activity.playType == 2);
				activity.playIconView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.VISIBLE);
			}

			// Counted even when player is null, so retries can be used up without any reload.
			activity.retryCount++;
		} else {
			ToastUtil.show(activity.activityContext, "网络异常，播放视频失败");
			activity.playFailed = true;
			activity.playIconView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void onCompletion(VideoView view) {
		activity.playIconView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		activity.seekBar.setProgress(0);
	}

	@Override
	public void onBufferingStart(VideoView view) {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBufferingEnd(VideoView view) {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSeekComplete(VideoView view) {

	}


}
