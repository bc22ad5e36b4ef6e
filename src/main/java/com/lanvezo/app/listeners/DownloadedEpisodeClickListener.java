/*
 * Turns a tap on a downloaded-episode row into a selection change request: after reporting the
 * view to MobileDispatcher, it passes the row position and the opposite of the episode's current
 * selected flag to DownloadedEpisodeAdapter's listener.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.lanvezo.app.bean.DownloadedEpisode;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeClickListener implements View.OnClickListener {

	final DownloadedEpisodeAdapter owner;
	final int position;
	final DownloadedEpisode episode;

	DownloadedEpisodeClickListener(final DownloadedEpisodeAdapter owner, final int position, final DownloadedEpisode episode) {
		this.owner = owner;
		this.position = position;
		this.episode = episode;
	}

    @Override
    public void onClick(View v) {
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/DownloadedEpisodeAdapter$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // The new state comes from the episode captured at construction, so a selected episode
        // sends false and an unselected one sends true; the flag itself is not changed here.
        if (null != owner.listener)
            owner.listener.onSelectChanged(position, !episode.isSelected());
    }

}
