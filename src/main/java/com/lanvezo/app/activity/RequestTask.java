package com.lanvezo.app.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.BaseRequest;

/** Sends one request in the background and hands its reply to a callback (SMS code, user info). */
class RequestTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final BaseRequest request;
    private final RequestHelper.DataTaskCallback callback;
    private final TaskResult result = new TaskResult();

    RequestTask(Context context, BaseRequest request, RequestHelper.DataTaskCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        return RequestHelper.execute(context, request, result);
    }

    @Override
    protected void onPostExecute(String s) {
        RequestHelper.handleResult(context, s, result, callback);
    }
}
