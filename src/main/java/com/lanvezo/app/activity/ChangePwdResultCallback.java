/*
 * On an accepted change, passes the reply's data to LoginActivity.finishWithUser with a "password
 * changed" message; a null data does nothing.
 */
package com.lanvezo.app.activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;

/** The change-password reply: closes the screen when done; a refusal was already shown. */
class ChangePwdResultCallback implements RequestHelper.DataTaskCallback {
    final ChangePwdTask task;

    ChangePwdResultCallback(ChangePwdTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        if (data != null) {
            LoginActivity.finishWithUser(task.activity, data, "密码修改成功");
        }
    }
}
