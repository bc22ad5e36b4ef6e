package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class LoginAccountTaskCallback implements RequestHelper.DataTaskCallback {

	final LoginAccountTask task;
	
	LoginAccountTaskCallback(LoginAccountTask task){
		this.task = task;
	}
	
	@Override
	public void dealDataAfterTaskFinished(JsonNode root,
			JsonNode data) {
		// Same handling as third-party login: only data reaches the activity.
		task.activity.handleLoginResult(data);
	}
	
}
