/*
 * Hands the data node of a finished VIP info response to the task's activity through
 * handleVipData; the status node is not used.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class VipLoadCallback implements RequestHelper.DataTaskCallback{

    final VipLoadTask task;

    VipLoadCallback(VipLoadTask task) {
        this.task = task;
    }
    public void dealDataAfterTaskFinished(JsonNode respStatus, JsonNode respData) {
        task.activity.handleVipData(respData);
    }

}
