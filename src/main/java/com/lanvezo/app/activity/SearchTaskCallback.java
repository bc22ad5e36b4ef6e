package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class SearchTaskCallback implements RequestHelper.DataTaskCallback
{
    final SearchTask task;
    
    SearchTaskCallback(SearchTask task)
    {
        this.task = task;
    }
    @Override
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data)
    {
        // Passes on the reply's data node (null on failure); the root is not used here.
        task.activity.handleSearchResult(data);
    }

}
