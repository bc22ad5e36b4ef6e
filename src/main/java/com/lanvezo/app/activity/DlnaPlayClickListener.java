/*
 * Play button for DLNA playback. After reporting the click, it either hands off to the play-limit
 * handling or, when a player and play URL exist, resumes a paused, completed or stopped player and
 * sends a DMC play command, then refreshes the play state display.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

import middleware.dlna.DMC;

/**
 * DLNA播放按钮Listener
 */
class DlnaPlayClickListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    DlnaPlayClickListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$26", "onClick",
                "onClick(Landroid/view/View;)V");
        // The limit check takes priority; with no player or an empty URL, the click does nothing
        // beyond being reported.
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
            activity.resumePlay();
            // DMC_Play is sent only on resume; a click while already playing just refreshes the
            // display.
            DMC.DMC_Play();
        }
        activity.refreshPlayState();
    }
}
