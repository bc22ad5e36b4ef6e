/*
 * Forwards the response data from a finished nickname update to the task's activity through
 * handleSaveResult, ignoring the status node.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class SetNickNameTaskCallback implements RequestHelper.DataTaskCallback {

	final SetNickNameTask task;
	SetNickNameTaskCallback(SetNickNameTask o){
		task = o;
	}
	
	@Override
	public void dealDataAfterTaskFinished(JsonNode respStatus, JsonNode respData) {
		task.activity.handleSaveResult(respData);
	}
}
