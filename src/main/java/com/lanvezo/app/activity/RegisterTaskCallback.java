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
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data)
    {
        // Passes on the reply's data node; the root is not used here.
        task.activity.handleRegisterResult(data);
    }

}
