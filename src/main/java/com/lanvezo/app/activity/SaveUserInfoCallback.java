/*
 * Passed to RequestHelper.handleResult by SaveUserInfoTask. It forwards only the response's data
 * node to the detail activity's handleSaveResult.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class SaveUserInfoCallback implements RequestHelper.DataTaskCallback {
	
	final SaveUserInfoTask outer;
	
	SaveUserInfoCallback(SaveUserInfoTask outer) {
		this.outer = outer;
	}
	
	@Override
	public void dealDataAfterTaskFinished(JsonNode result, JsonNode dataNode) {
		outer.activity.handleSaveResult(dataNode);
	}
}
