/*
 * Sends the migration login on a background thread and routes its outcome back to
 * BasketballUserActivity. doInBackground builds a LoginRequest from the two input fields and puts
 * a fresh TaskResult on the activity. onPostExecute passes the response and that TaskResult to
 * RequestHelper.handleResult with a MigrationResultCallback. The activity's isMigrating flag and
 * taskResult field are shared with the activity for the whole run.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.request.LoginRequest;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.LogUtil;

/**
 * Runs the migration login off the main thread. onPreExecute raises isMigrating and shows loading.
 * Both the result path and the cancel path clear the flag and hide loading.
 */
class MigrationTask extends AsyncTask<String, Void, String> {
    
    /**
     * Host activity.
     */
    final BasketballUserActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    MigrationTask(BasketballUserActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread. A fresh TaskResult is put on the activity per run, so
     * handleMigrationResult reads this run's result. If cancelled, the response becomes "ERROR"
     * and taskResult is cleared.
     */
    protected String requestMigration(String... params) {
        LoginRequest request = new LoginRequest(activity.context);
        // The fields are read on the background thread after onPreExecute, so their text at that
        // moment is what gets sent.
        request.setParams(activity.usernameEdit.getText().toString(), activity.passwordEdit.getText().toString());
        activity.taskResult = new TaskResult();
        // Runs synchronously on this background thread; the same TaskResult is later handed to
        // handleResult on the main thread.
        String responseContent = RequestHelper.execute(activity.context, request, activity.taskResult);
        // isCancelled is tested only once execute has returned.
        if (this.isCancelled()) {
            RequestHelper.cancel();
            activity.taskResult = null;
            responseContent = RequestHelper.ERROR;
        }
        return responseContent;
    }

    protected void handleMigrationResult(String result) {
        // Cleared on the main thread before handleResult, so the callback chain already sees no
        // migration running.
        activity.isMigrating = false;
        LoadingDialogManager.hideLoading();
        // MigrationResultCallback gets this task so it can reach the activity through the task's
        // field.
        RequestHelper.handleResult(activity.context, result, activity.taskResult,
                new MigrationResultCallback(this));
    }
    
    @Override
    protected String doInBackground(String... params) {
        return requestMigration(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleMigrationResult(result);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel, so this is the only place
        // that resets the flag and the loading dialog in that case.
        activity.isMigrating = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.cancel();
        LogUtil.log("BasketballUserActivity", "sendToMigration cancelled");
    }

    @Override
    protected void onPreExecute() {
        // Set on the main thread before doInBackground starts, together with the loading dialog
        // below.
        activity.isMigrating = true;
        LoadingDialogManager.showLoading(activity.context, false);
    }

}
