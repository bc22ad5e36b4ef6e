package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class LoginAccountTaskCallback implements RequestHelper.DataTaskCallback {

	final LoginAccountTask task;
	
	LoginAccountTaskCallback(LoginAccountTask task){
		this.task = task;
	}
	
	@Override
	public void dealDataAfterTaskFinished(JsonNode node,
			JsonNode resultNode) {
		// Same handling as third-party login: only resultNode reaches the activity.
		task.activity.handleLoginResult(resultNode);
	}
	
}
