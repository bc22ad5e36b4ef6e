/*
 * Fetches the search screen's data in the background for SearchActivity. onPreExecute sets
 * activity.searching and shows the loading dialog. doInBackground reloads activity.historyList
 * from SearchHistoryStore, then runs a SearchRequest. onPostExecute clears the flag, hides the
 * dialog and hands the reply to RequestHelper.handleResult, whose SearchTaskCallback passes the
 * data node to handleSearchResult. activity.taskResult is shared with RequestHelper and replaced
 * before each request.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.db.SearchHistoryStore;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.SearchRequest;
import com.lanvezo.app.util.LogUtil;

class SearchTask extends AsyncTask<String, Void, String>
{
    final SearchActivity activity;
    
    SearchTask(SearchActivity activity)
    {
        this.activity = activity;
    }    

    @Override
    protected String doInBackground(String... params)
    {
        return fetchSearchData(params);
    }

    @Override
    protected void onCancelled()
    {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the searching flag and
        // the dialog are reset here.
        LogUtil.info("SearchActivity", "onCancelled...");
        RequestHelper.cancel();
        activity.searching = false;
        LoadingDialogManager.hideLoading();
        super.onCancelled();
    }

    @Override
    protected void onPreExecute()
    {
        activity.searching = true;
        LoadingDialogManager.showLoading(activity.context, false);
    }
    
    protected void handleResult(String responseString)
    {
        activity.searching = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.handleResult(activity.context, responseString, activity.taskResult,
                        new SearchTaskCallback(this));
    }
    
    protected String fetchSearchData(String... params)
    {
        // The history loads before the request on the worker thread, so it is in place by the time
        // handleSearchResult runs.
        activity.historyList = SearchHistoryStore.getInstance().getHistory("4");
        SearchRequest request = new SearchRequest(activity.context);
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
