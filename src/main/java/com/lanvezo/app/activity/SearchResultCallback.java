/*
 * Passes the data part of a finished search response to SearchResultActivity.handleSearchResult;
 * the status node is not used.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * 搜索结果回调
 *
 */
class SearchResultCallback implements RequestHelper.DataTaskCallback {

	final SearchResultActivity activity;

	SearchResultCallback(SearchResultActivity context) {
		activity = context;
	}

	@Override
	public void dealDataAfterTaskFinished(JsonNode respStatus, JsonNode respData) {
		activity.handleSearchResult(respData);
	}
}
