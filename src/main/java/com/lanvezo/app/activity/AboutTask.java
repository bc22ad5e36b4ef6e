/*
 * Fetches the about data for AboutActivity in the background behind a loading dialog. onPreExecute
 * sets the activity's isLoading flag and shows the dialog. The background step sends an
 * AboutRequest through RequestHelper.execute, which fills a TaskResult kept in
 * activity.aboutResult. onPostExecute hides the dialog and passes the result string and that
 * TaskResult to RequestHelper.handleResult with an AboutResultCallback, while cancellation only
 * clears the flag and hides the dialog.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.AboutRequest;

class AboutTask extends AsyncTask {
    final AboutActivity activity;

    protected String requestAbout(String... params) {
        String result = null;
        AboutRequest request = new AboutRequest(activity.activity);
        // The TaskResult is stored on the activity before the call so that handleResult later
        // reads the same object that execute filled.
        activity.aboutResult = new TaskResult();
        result = RequestHelper.execute(activity.activity, request, activity.aboutResult);

        // A cancel during the request drops the stored TaskResult and turns the result into
        // RequestHelper.ERROR.
        if (isCancelled()) {
            RequestHelper.cancel();
            activity.aboutResult = null;
            result = RequestHelper.ERROR;
        }

        return result;
    }

    protected void handleCancelled(String result) {
        activity.isLoading = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.cancel();
        super.onCancelled(result);
    }

    protected void handleResult(String result) {
        activity.isLoading = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.handleResult(activity.activity, result, activity.aboutResult, new AboutResultCallback(this));
        super.onPostExecute(result);
    }

    AboutTask(AboutActivity activity)
    {
        this.activity = activity;
    }

    protected Object doInBackground(Object[] params)
    {
        return requestAbout((String[])params);
    }

    protected void onCancelled(Object obj)
    {
        handleCancelled((String)obj);
    }

    protected void onPostExecute(Object obj)
    {
        handleResult((String)obj);
    }

    protected void onPreExecute()
    {
        activity.isLoading = true;
        LoadingDialogManager.showLoading(activity.activity);
        super.onPreExecute();
    }
}
