/*
 * Loads the downloaded-episode list off the main thread. onPreExecute raises isLoading and shows
 * the loading dialog, doInBackground delegates to loadEpisodes, and onPostExecute passes the count
 * to handleResult, which refreshes the adapter and views. Both cancellation and completion clear
 * isLoading and hide the dialog.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.DownloadedEpisode;
import com.lanvezo.app.dialog.LoadingDialogManager;

import java.util.List;

class DownloadedEpisodeLoadTask extends AsyncTask<List<DownloadedEpisode>, Integer, Integer> {

    final DownloadedEpisodeActivity activity;

    DownloadedEpisodeLoadTask(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @SafeVarargs
    protected final Integer loadEpisodes(List<DownloadedEpisode>... params) {
        int c = 0;
        // Only params[0] is read. A task cancelled before loading skips the load, and one
        // cancelled after loading still reports 0.
        if(!this.isCancelled()) c = activity.loadEpisodeList(params[0]);
        return this.isCancelled() ? Integer.valueOf(0) : Integer.valueOf(c);
    }

    protected void handleResult(Integer result) {
        // With a count of 0 the adapter keeps its old data, but refreshViews still runs and the
        // loading state is cleared.
        if(result > 0) activity.adapter.setData(activity.episodes);
        activity.refreshViews();
        activity.isLoading = false;
        LoadingDialogManager.hideLoading();
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // When a load is already marked running, the dialog is not shown again, but doInBackground
        // still executes.
        if(!activity.isLoading) {
            activity.isLoading = true;
            LoadingDialogManager.showLoading(activity.context, false);
            super.onPreExecute();
        }
    }

    @Override
    protected void onCancelled() {
        activity.isLoading = false;
        LoadingDialogManager.hideLoading();
        super.onCancelled();
    }

    @Override
    protected Integer doInBackground(List<DownloadedEpisode>[] params) {
        return loadEpisodes(params);
    }

    @Override
    protected void onPostExecute(Integer c) {
        handleResult(c);
    }
}
