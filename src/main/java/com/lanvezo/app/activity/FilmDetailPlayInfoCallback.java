/*
 * Forwards the whole play-info reply root to the activity's FilmPlayManager. The manager is
 * created in onCreate, before any request is sent.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 加载播放信息Callback
 */
class FilmDetailPlayInfoCallback implements RequestHelper.DataTaskCallback {
    /**
     * Passes the reply's root to the play manager.
     */
    final FilmDetailActivity activity;

    FilmDetailPlayInfoCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        // The data node is ignored, and a null root does nothing.
        if (root != null) {
            activity.playManager.handleInfo(root);
        }
    }
}
