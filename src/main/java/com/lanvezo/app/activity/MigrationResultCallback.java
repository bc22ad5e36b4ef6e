/*
 * Receives the migration reply that MigrationTask passes through RequestHelper.handleResult and,
 * when the reply carries data, finishes the migration screen through LoginActivity.finishWithUser
 * with a success message.
 */
package com.lanvezo.app.activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;

/** The migration reply: keeps the updated user and closes the screen; a refusal was already shown. */
class MigrationResultCallback implements RequestHelper.DataTaskCallback {
    final MigrationTask task;

    MigrationResultCallback(MigrationTask task) {
        this.task = task;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data) {
        // With null data there is no user to keep, so nothing happens here.
        if (data != null) {
            LoginActivity.finishWithUser(task.activity, data, "迁移成功");
        }
    }
}
