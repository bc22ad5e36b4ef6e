/*
 * Sends a password change for ChangePwdActivity off the main thread. onPreExecute sets isChanging
 * and shows a loading dialog. The background step builds a ChangePwdRequest from the old and new
 * password fields and runs it through RequestHelper.execute into a TaskResult kept in
 * activity.changeResult. onPostExecute clears isChanging, hides the dialog and passes the result
 * and that TaskResult to RequestHelper.handleResult with a ChangePwdResultCallback.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.ChangePwdRequest;

//修改密码异步投
 class ChangePwdTask extends AsyncTask {
        final ChangePwdActivity activity;

        protected String sendPasswordChange(String... params) {
            String result = null;
            ChangePwdRequest request = new ChangePwdRequest(activity.activity);
            request.setPasswords(activity.oldPwdInput.getText().toString(), activity.newPwdInput.getText().toString());
            TaskResult taskresult = new TaskResult();
            activity.changeResult = taskresult;
            result = RequestHelper.execute(activity.activity, request, taskresult);
            // If the task was cancelled during the request, the stored TaskResult is cleared and
            // ERROR returned, so no outcome is left on the activity.
            if(isCancelled())
            {
                RequestHelper.cancel();
                activity.changeResult = null;
                result = RequestHelper.ERROR;
            }
            return result;
        }

         protected void showPasswordResult(String result) {
            activity.isChanging = false;
            LoadingDialogManager.hideLoading();
            RequestHelper.handleResult(activity.activity, result, activity.changeResult, new ChangePwdResultCallback(this));
        }

        ChangePwdTask(ChangePwdActivity activity)
        {
            this.activity = activity;
        }

         protected Object doInBackground(Object[] params)
        {
            return sendPasswordChange((String[])params);
        }

        /**
         * AsyncTask's default onCancelled(result) calls this no-argument version, and
         * onPostExecute does not run for a cancelled task, so in that case this is where
         * isChanging and the dialog are reset.
         */
        protected void onCancelled()
        {
            activity.isChanging = false;
            LoadingDialogManager.hideLoading();
            RequestHelper.cancel();
        }

        protected void onPostExecute(Object obj)
        {
            showPasswordResult((String)obj);
        }

        protected void onPreExecute()
        {
            activity.isChanging = true;
            LoadingDialogManager.showLoading(activity.activity, false);
        }
}
