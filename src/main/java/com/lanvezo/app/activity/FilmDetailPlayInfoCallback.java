package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 加载播放信息Callback
 */
class FilmDetailPlayInfoCallback implements RequestHelper.DataTaskCallback {
    /**
     * Passes the item list to the play manager.
     */
    final FilmDetailActivity activity;

    FilmDetailPlayInfoCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode itemsNode, JsonNode valueNode) {
        // The value node is ignored, and a null item list does nothing.
        if (itemsNode != null) {
            activity.playManager.handleInfo(itemsNode);
        }
    }
}
