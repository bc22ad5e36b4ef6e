/*
 * Forwards an adapter row's selection change to DownloadedEpisodeActivity.setItemSelected. A tap
 * in edit mode uses the same method, so both paths update selection the same way.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.listeners.DownloadedEpisodeAdapter;

class DownloadedEpisodeSelectionListener implements DownloadedEpisodeAdapter.EpisodeSelectListener {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeSelectionListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(int position, boolean check) {
        activity.setItemSelected(position, check);
    }
}
