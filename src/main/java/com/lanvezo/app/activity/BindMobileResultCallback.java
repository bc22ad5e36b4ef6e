/*
 * On an accepted bind, passes the reply's data to LoginActivity.finishWithUser with a "bind
 * succeeded" message; a null data does nothing.
 */
package com.lanvezo.app.activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;

/** The bind reply: keeps the user's new phone and closes the screen; a refusal was already shown. */
class BindMobileResultCallback implements RequestHelper.DataTaskCallback {
    final BindMobileTask task;

    BindMobileResultCallback(BindMobileTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        if (data != null) {
            LoginActivity.finishWithUser(task.activity, data, "绑定成功");
        }
    }
}
