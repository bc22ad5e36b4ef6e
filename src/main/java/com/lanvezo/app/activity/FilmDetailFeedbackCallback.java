package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.ToastUtil;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 错误反馈Callback
 */
class FilmDetailFeedbackCallback implements RequestHelper.DataTaskCallback {
    /**
     * Shows the thank-you toast only when the reply carries an error node.
     */
    final FilmDetailActivity activity;

    FilmDetailFeedbackCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode result, JsonNode error) {
        // A null error node gives no feedback to the user.
        if (error != null) {
            ToastUtil.show(activity, "感谢您的反馈，我们将在第一时间处理此故障，请您稍后再尝试播放。");
        }
    }
}
