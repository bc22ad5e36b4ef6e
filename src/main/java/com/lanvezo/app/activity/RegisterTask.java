/*
 * Submits the registration form in the background for RegisterActivity. onPreExecute sets
 * activity.registering and shows the loading dialog. doInBackground reads the phone, password and
 * code fields into a RegisterRequest and runs it. onPostExecute clears the flag, hides the dialog
 * and hands the reply to RequestHelper.handleResult, whose RegisterTaskCallback passes the data
 * node to handleRegisterResult. RegisterActivity.context is read statically, and
 * activity.taskResult is shared with RequestHelper.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.RegisterRequest;

class RegisterTask extends AsyncTask<String, Void, String>
{
    final RegisterActivity activity;
    
    RegisterTask(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... args)
    {
        return submitRegister(args);
    }

    @Override
    protected void onCancelled()
    {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the dialog and the
        // registering flag are reset here.
        LoadingDialogManager.hideLoading();
        activity.registering = false;
        RequestHelper.cancel();
    }

    @Override
    protected void onPreExecute()
    {
        activity.registering = true;
        LoadingDialogManager.showLoading(RegisterActivity.context, false);
    }

    protected void handleResult(String responseString)
    {
        LoadingDialogManager.hideLoading();
        activity.registering = false;
        RequestHelper.handleResult(RegisterActivity.context, responseString, activity.taskResult, new RegisterTaskCallback(this));
    }
    
    protected String submitRegister(String... args)
    {
        RegisterRequest request = new RegisterRequest(RegisterActivity.context);
        request.setFields(activity.phoneInput.getText().toString(), activity.passwordInput.getText().toString(), activity.codeInput
                        .getText().toString());
        // A new TaskResult is set before each request, so RequestHelper fills a result belonging
        // to this submission.
        activity.taskResult = new TaskResult();
        
        String responseString = RequestHelper.execute(RegisterActivity.context, request, activity.taskResult);
        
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
