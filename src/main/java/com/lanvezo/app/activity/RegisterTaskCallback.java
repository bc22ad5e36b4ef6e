package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class RegisterTaskCallback implements RequestHelper.DataTaskCallback
{
    final RegisterTask task;
    
    RegisterTaskCallback(RegisterTask task)
    {
        this.task = task;
    }
    @Override
    public void dealDataAfterTaskFinished(JsonNode resultData, JsonNode requestData)
    {
        // Passes on the second argument, requestData; resultData is not used here.
        task.activity.handleRegisterResult(requestData);
    }

}
