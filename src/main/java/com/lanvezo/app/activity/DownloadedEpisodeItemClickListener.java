/*
 * Handles a tap on a downloaded-episode row: in edit mode it flips that row's selection, otherwise
 * it opens CachePlayerActivity for the episode. position indexes activity.episodes directly, so
 * the adapter must show that same list in the same order.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvezo.app.bean.DownloadedEpisode;
import com.lanvezo.player.CachePlayerActivity;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedEpisodeItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeItemClickListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four callback arguments, with position and id boxed, go to the monitor call.
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadedEpisodeActivity$1", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        if(activity.isEditMode) {
            // The new state is the inverse of the item's current isSelected, so a selected row
            // becomes unselected; setItemSelected applies it.
            activity.setItemSelected(position, !activity.episodes.get(position).isSelected());
        } else {
            DownloadedEpisode episode = activity.episodes.get(position);
            if(episode != null) {
                Intent newIntent = new Intent(activity, CachePlayerActivity.class);
                // The title joins the episode name with its number in a Chinese episode label; for
                // example, name X and number 3 give "X 第3集". VIDEO_PATH carries the episode's play
                // URL.
                newIntent.putExtra("VIDEO_NAME", episode.getEpName() + " 第" + episode.getEpNum() + "集");
                newIntent.putExtra("VIDEO_PATH", episode.getEpPlayUrl());
                activity.startActivity(newIntent);
            }
        }
    }
}
