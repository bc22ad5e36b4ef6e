/*
 * Loads the order list in the background for OrderListActivity. onPreExecute shows the loading
 * view, hides the content and empty views, sets activity.loading and shows a dialog.
 * doInBackground runs an OrderListRequest built from activity.orderParams. onPostExecute clears
 * the flag, hides the dialog and passes the reply to RequestHelper.handleResult, whose
 * OrderListTaskCallback ends in showOrders. A fresh activity.taskResult is set before each request
 * and shared with RequestHelper.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.OrderListRequest;

class OrderListLoadTask extends AsyncTask<String, Void, String>
{
    final OrderListActivity activity;
    
    OrderListLoadTask(OrderListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected String doInBackground(String... args)
    {
        return fetchOrders(args);
    }

    @Override
    protected void onCancelled()
    {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the loading flag and
        // dialog must be reset here as well.
        activity.loading = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.cancel();
        super.onCancelled();
    }

    @Override
    protected void onPreExecute()
    {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.loading = true;
        LoadingDialogManager.showLoading(activity.context, false);
    }

    protected void handleResult(String responseString)
    {
    	activity.loading = false;
        LoadingDialogManager.hideLoading();
        RequestHelper
                        .handleResult(activity.context, responseString, activity.taskResult, new OrderListTaskCallback(this));
    }
    
    protected String fetchOrders(String... args)
    {
        OrderListRequest request = new OrderListRequest(activity.context);
        request.setParams(activity.orderParams);
        activity.taskResult = new TaskResult();
        
        String responseString = RequestHelper.execute(activity.context, request, activity.taskResult);
        
        // If a cancel is noticed once the request returns, the reply becomes RequestHelper.ERROR
        // and activity.taskResult is cleared.
        if (isCancelled())
        {
            RequestHelper.cancel();
            activity.taskResult = null;
            responseString = RequestHelper.ERROR;
        }
        
        return responseString;
    }

    @Override
    protected void onPostExecute(String responseString)
    {
        handleResult(responseString);
    }
}
