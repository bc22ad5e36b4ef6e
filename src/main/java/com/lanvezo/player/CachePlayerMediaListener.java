/*
 * Reacts to VideoView events for the cached-file player by switching CachePlayerActivity's panels,
 * and closes the player on end or error. onPrepared shows one view, in order of priority: the
 * first-run hint, then the lock panel, then the control panel. Errors and completion both show a
 * toast and call closePlayer; there is no retry.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.SharedData;
import com.lanvezo.app.util.ToastUtil;

import io.vov.vitamio.widget.VideoView;

class CachePlayerMediaListener implements VideoEventListener {
	final CachePlayerActivity activity;

	CachePlayerMediaListener(CachePlayerActivity cachePlayerActivity) {
		activity = cachePlayerActivity;
	}
	
	@Override
	public void onPrepared(VideoView view) {
		// On this branch the hint is hidden, the current version is stored under FIRST_MOVIE_HINT,
		// and showFirstHint is cleared so later prepares skip it. No panel is shown here.
		if (activity.showFirstHint) {
			activity.firstHintView.setVisibility(View.GONE);
			activity.showFirstHint = false;
			SharedData.getInstance().put("FIRST_MOVIE_HINT", DeviceInfo.getVersion());
		} else if (activity.locked) {
			activity.showLockPanel(true);
		} else if (CachePlayerActivity.resumePosition != 0) {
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
		// Only the rate is shown and bufferPercent is ignored; for example, 256 displays
		// "缓冲:256kB/s".
		activity.bufferRateText.setText("缓冲:" + downloadRateKBps + "kB/s");
		return false;
	}

	@Override
	public boolean onError(VideoView view, int errorCode, int extra) {
		ToastUtil.show(activity.context, "视频文件损坏，播放失败");
		activity.closePlayer();
		return false;
	}

	@Override
	public void onCompletion(VideoView view) {
		ToastUtil.show(activity.context, "播放结束");
		activity.closePlayer();
	}

	@Override
	public void onBufferingStart(VideoView view) {

	}

	@Override
	public void onBufferingEnd(VideoView view) {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSeekComplete(VideoView view) {

	}
}
