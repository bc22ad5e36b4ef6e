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
    public void dealDataAfterTaskFinished(JsonNode resultData, JsonNode requestData)
    {
        // Passes on the second argument, requestData; resultData is not used here.
        task.activity.handleSearchResult(requestData);
    }

}
