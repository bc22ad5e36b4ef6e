/*
 * Runs the bind-mobile request off the UI thread through AsyncTask's lifecycle. onPreExecute marks
 * the held BindMobileActivity as binding and shows a loading dialog. doInBackground builds a
 * BindMobileRequest from the activity's mobile, password and code fields and runs it through
 * RequestHelper into a fresh TaskResult stored on the activity. AsyncTask then calls either
 * onPostExecute or onCancelled, and each clears the binding flag and hides the loading dialog.
 * Only onPostExecute passes the response on to RequestHelper.handleResult.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.request.BindMobileRequest;
import com.lanvezo.app.http.RequestHelper;

class BindMobileTask extends AsyncTask<String, Void, String> {
    
    /**
     * Host activity.
     */
    final BindMobileActivity activity;

    /**
     * Constructor.
     *  
     * @param activity
     */
    BindMobileTask(BindMobileActivity activity) {
        this.activity = activity;
    }

    protected String requestBindMobile(String... params) {
        BindMobileRequest request = new BindMobileRequest(BindMobileActivity.context);
        request.setParams(activity.mobileEdit.getText().toString(), activity.passwordEdit.getText().toString(),
                activity.codeEdit.getText().toString());
        activity.taskResult = new TaskResult();
        String responseContent = RequestHelper.execute(BindMobileActivity.context, request, activity.taskResult);
        // If cancel was requested while execute ran, the request is cancelled, the activity's
        // TaskResult is cleared and RequestHelper.ERROR is returned in place of the response.
        if (this.isCancelled()) {
            RequestHelper.cancel();
            activity.taskResult = null;
            responseContent = RequestHelper.ERROR;
        }
        return responseContent;
    }

    protected void handleBindResult(String result) {
        activity.isBinding = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.handleResult(BindMobileActivity.context, result, activity.taskResult,
                new BindMobileResultCallback(this));
    }
    
    @Override
    protected String doInBackground(String... params) {
        return requestBindMobile(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleBindResult(result);
    }

    @Override
    protected void onCancelled() {
        activity.isBinding = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.cancel();
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        activity.isBinding = true;
        LoadingDialogManager.showLoading(BindMobileActivity.context, false);
    }

}
