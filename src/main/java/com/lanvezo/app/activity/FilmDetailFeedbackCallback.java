/*
 * Receives the reply to a fault report, supplied through the activity's feedbackCallback, and
 * thanks the user with a toast when the server returns data. The activity is used only as the
 * toast's context.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.ToastUtil;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 错误反馈Callback
 */
class FilmDetailFeedbackCallback implements RequestHelper.DataTaskCallback {
    /**
     * Shows the thank-you toast only when the reply carries a data node.
     */
    final FilmDetailActivity activity;

    FilmDetailFeedbackCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        // A null data node gives no feedback to the user.
        if (data != null) {
            ToastUtil.show(activity, "感谢您的反馈，我们将在第一时间处理此故障，请您稍后再尝试播放。");
        }
    }
}
