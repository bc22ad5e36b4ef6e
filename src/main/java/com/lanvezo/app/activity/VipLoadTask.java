/*
 * Loads VIP information in the background with a VipInfoRequest. onPreExecute hides the error
 * layout and shows the content layout and the loading dialog, and fetchData runs the request into
 * a fresh activity.taskResult. handleResult then hides the dialog and passes the response through
 * RequestHelper.handleResult and VipLoadCallback to the activity's handleVipData.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.VipInfoRequest;

class VipLoadTask extends AsyncTask<String, Void, String> {

    final VipActivity activity;

    VipLoadTask(VipActivity context) {
        activity= context;
    }

    protected String doInBackground(String... params) {
        return fetchData(params);
    }

    protected void onCancelled() {
        activity.isLoading = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.cancel();
    }

    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected void onPreExecute() {
        // The error view is hidden before each load, so a retry starts from the content view.
        activity.errorLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.isLoading = true;
        LoadingDialogManager.showLoading(VipActivity.sContext, false);
    }

    protected String fetchData(String...params) {
        VipInfoRequest request = new VipInfoRequest(VipActivity.sContext);
        activity.taskResult = new TaskResult();
        String strResp = RequestHelper.execute(VipActivity.sContext, request, activity.taskResult);
        // If the task was cancelled during the request, the result is dropped and the string ERROR
        // is returned instead of the response.
        if (isCancelled()) {
            RequestHelper.cancel();
            activity.taskResult= null;
            strResp = "ERROR";
        }
        return strResp;
    }

    protected void handleResult(String strResp) {
        activity.isLoading = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.handleResult(VipActivity.sContext, strResp, activity.taskResult, new VipLoadCallback(this));
    }

}
