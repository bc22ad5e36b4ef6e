package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 播放权限Callback
 */
class FilmDetailAuthCallback implements RequestHelper.DataTaskCallback {
    /**
     * Passes the error node on to the activity, but only when a result came back.
     */
    final FilmDetailActivity activity;

    FilmDetailAuthCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode result, JsonNode error) {
        // A null result skips handling entirely, even if an error node is present.
        if (result != null) {
            activity.handleAuthResult(error, activity);
        }
    }
}
