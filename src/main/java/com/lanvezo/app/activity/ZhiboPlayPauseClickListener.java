/*
 * Play/pause button of ZhiboDetailActivity. A live stream is always restarted through startLive.
 * Otherwise a playing video is paused, and a paused, stopped or finished one is resumed. The play
 * service is told of each change, and the controls and play state are refreshed.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZhiboPlayPauseClickListener implements View.OnClickListener {
    final ZhiboDetailActivity activity;

    ZhiboPlayPauseClickListener(ZhiboDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$12", "onClick",
                "onClick(Landroid/view/View;)V");
        if (activity.isLive) {
            activity.startLive(true);
            return;
        }
        // Without a player or a play URL there is nothing to toggle, so the click is ignored.
        if (activity.player == null || StringUtil.isEmpty(activity.playUrl))
            return;

        activity.showControls();
        //--播放暂停
        if (!activity.player.IsPlayerPaused() && !activity.player.IsPlayerComplete() && !activity.player.IsPlayerStop()) {
            activity.player.pause();
            if (activity.playService != null && activity.playService.getHandler() != null) {
                // 60001 goes with pause and 60002 with resume. The service or its handler may be
                // null, so each send is guarded.
                activity.playService.getHandler().sendEmptyMessage(60001);
            }
            activity.playButton.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
        }
        else {
            // Only a finished or stopped video shows the loading view before resumePlay. A paused
            // one resumes without it.
            if (activity.player.IsPlayerComplete() || activity.player.IsPlayerStop())
                activity.loadingView.setVisibility(View.VISIBLE);
            activity.resumePlay();
            if (activity.playService != null && activity.playService.getHandler() != null) {
                activity.playService.getHandler().sendEmptyMessage(60002);
            }
        }
        activity.updatePlayState();
    }
}
