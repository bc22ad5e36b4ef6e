/*
 * Receives the play-permission reply and hands it to the activity, which records whether play is
 * limited and then requests play info.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 播放权限Callback
 */
class FilmDetailAuthCallback implements RequestHelper.DataTaskCallback {
    /**
     * Passes the data node on to the activity, but only when a reply came back.
     */
    final FilmDetailActivity activity;

    FilmDetailAuthCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        // A null root skips handling entirely, even if a data node is present.
        if (root != null) {
            // A null data node still reaches the activity, where it counts as unlimited.
            activity.handleAuthResult(data, activity);
        }
    }
}
