package com.lanvezo.app.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.BaseRequest;

/** Sends one request in the background and hands its root and data to the callback. */
class DataLoadTask extends AsyncTask<Void, Void, String> {
    final Context context;
    final BaseRequest request;
    final RequestHelper.DataTaskCallback callback;
    final TaskResult result = new TaskResult();

    DataLoadTask(Context context, BaseRequest request, RequestHelper.DataTaskCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return RequestHelper.execute(context, request, result);
    }

    @Override
    protected void onPostExecute(String status) {
        RequestHelper.handleResult(context, status, result, callback);
    }
}
