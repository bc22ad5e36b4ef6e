/*
 * Receives the navigation request's response, parses it into categories with the activity's
 * adapter, and hands that list back to the same adapter.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.bean.Category;
import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

class NaviDataCallback implements RequestHelper.DataTaskCallback {
	final NaviActivity activity;
	
	NaviDataCallback(NaviActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void dealDataAfterTaskFinished(JsonNode result, JsonNode dataNode) {
		// A null result or a null parsed list leaves the adapter's current categories unchanged.
		if (result != null) {
			List<Category> categories = activity.adapter.parseCategories(result);
			if (categories != null) {
				activity.adapter.setCategories(categories);
			}
		}
	}
}
