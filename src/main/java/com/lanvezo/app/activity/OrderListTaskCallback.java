package com.lanvezo.app.activity;

import com.lanvezo.app.http.RequestHelper;
import com.fasterxml.jackson.databind.JsonNode;

class OrderListTaskCallback implements RequestHelper.DataTaskCallback
{
    final OrderListLoadTask task;
    
    OrderListTaskCallback(OrderListLoadTask task)
    {
        this.task = task;
    }
    @Override
    public void dealDataAfterTaskFinished(JsonNode resultData, JsonNode requestData)
    {
        // Only resultData is used; requestData is ignored for the order list.
        task.activity.showOrders(resultData);
    }

}
