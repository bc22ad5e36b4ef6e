/*
 * Receives the film load reply for FilmDetailActivity. A null data node hides the loading view,
 * shows the play icon and sets loadFailed, while any other node clears loadFailed and is handed to
 * handleFilmData.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 加载影片Callback
 */
class FilmDetailLoadCallback implements RequestHelper.DataTaskCallback {
    /**
     * Handles the film load reply. A null data node counts as failure.
     */
    final FilmDetailActivity activity;

    FilmDetailLoadCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        if (data == null) {
            // 此处错误
            activity.loadingView.setVisibility(View.GONE);
            activity.playIcon.setVisibility(View.VISIBLE);
            activity.loadFailed = true;
        } else {
            // Cleared before handling, so handleFilmData runs with a success state already
            // recorded.
            activity.loadFailed = false;
            activity.handleFilmData(data);
        }
    }
}
