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
    public void dealDataAfterTaskFinished(JsonNode root, JsonNode data)
    {
        // Only the reply's root is used; showOrders reads its data node itself.
        task.activity.showOrders(root);
    }

}
