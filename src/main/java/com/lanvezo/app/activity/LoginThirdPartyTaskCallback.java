/*
 * Bridges RequestHelper.handleResult back to the login screen: when RequestHelper calls
 * dealDataAfterTaskFinished, the task's activity receives the response through handleLoginResult.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class LoginThirdPartyTaskCallback implements RequestHelper.DataTaskCallback {

	final LoginThirdPartyTask task;
	
	LoginThirdPartyTaskCallback(LoginThirdPartyTask task){
		this.task = task;
	}
	
	@Override
	public void dealDataAfterTaskFinished(JsonNode root,
			JsonNode data) {
		// Only data reaches the activity; the root is ignored.
		task.activity.handleLoginResult(data);
	}
	
}
