/*
 * Toggles playback from the play/pause button. After reporting the click, it ignores the tap while
 * an ad shows and hands off to the play-limit handling when limited. Otherwise it resumes a
 * paused, completed or stopped player, or pauses a playing one, and tells the download helper's
 * handler with message 60002 on resume or 60001 on pause. The play state display is refreshed at
 * the end.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.view.VideoViewShell;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 暂停播放按钮Listener
 */
class PlayPauseClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    PlayPauseClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$24", "onClick",
                "onClick(Landroid/view/View;)V");
        // The ad check comes first, so not even the play limit is handled while an ad is showing.
        if (VideoViewShell.isShowingAd()) {
            return;
        }
        if (activity.playLimited) {
            activity.handlePlayLimit(true);
            return;
        } else {
            if (activity.player == null
                    || StringUtil.isEmpty(activity.playUrl)) {
                return;
            }
        }
        activity.onControlClick();
        if (activity.player.IsPlayerPaused()
                || activity.player.IsPlayerComplete()
                || activity.player.IsPlayerStop()) {
            // 当前处于暂停或者停止状态
            if (activity.player.IsPlayerComplete()
                    || activity.player.IsPlayerStop()) {
                // Only completed or stopped playback shows the loading view; a merely paused
                // player resumes without it.
                activity.loadingView.setVisibility(View.VISIBLE);
            }
            activity.resumePlay();

            // The helper or its handler may be null, and the message is then skipped.
            if (activity.downloadHelper != null
                    && activity.downloadHelper.getHandler() != null) {
                activity.downloadHelper.getHandler().sendEmptyMessage(60002);
            }
        } else {
            // 当前处于播放状态
            activity.player.pause();

            if (activity.downloadHelper != null
                    && activity.downloadHelper.getHandler() != null) {
                activity.downloadHelper.getHandler().sendEmptyMessage(60001);
            }

            activity.playIcon.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
        }
        activity.refreshPlayState();
    }
}
