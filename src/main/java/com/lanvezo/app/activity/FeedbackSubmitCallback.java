package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.ToastUtil;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 反馈提交Callback
 */
class FeedbackSubmitCallback implements RequestHelper.DataTaskCallback {
    /**
     * Handles the reply to a feedback submission. Success depends only on the data node.
     */
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        try {
            // Success requires a non-null data node whose errorcode is 0. A null node or a
            // nonzero code shows nothing and leaves the page open.
            if (data != null && data.findValue("errorcode").asInt() == 0) {
                ToastUtil.show(activity, "提交反馈成功");
                activity.finish();
            }
        } catch (Exception e) {
            ToastUtil.show(activity, "提交反馈失败");
        }
    }
}
