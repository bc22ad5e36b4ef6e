/*
 * Submits the exchange code from CardExchangeActivity off the main thread. onPreExecute sets
 * isExchanging and shows a loading dialog. The background step sends an ExchangeRequest carrying
 * codeInput's text through RequestHelper.execute into a TaskResult kept in
 * activity.exchangeResult. onPostExecute hides the dialog, clears isExchanging and hands the
 * result string and that TaskResult to RequestHelper.handleResult with an ExchangeResultCallback.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.request.ExchangeRequest;
import com.lanvezo.app.util.LogUtil;

/*
兑换异步投
*/
class SendExchangeTask extends AsyncTask {
    final CardExchangeActivity activity;

    protected String sendExchange(String... params) {
        String result = null;
        ExchangeRequest request = new ExchangeRequest(activity.activity);
        request.setCode(activity.codeInput.getText().toString());
        TaskResult taskresult = new TaskResult();
        activity.exchangeResult = taskresult;
        result = RequestHelper.execute(activity.activity, request, taskresult);
        // A cancel during the request clears exchangeResult and returns RequestHelper.ERROR.
        if(isCancelled())
        {
            RequestHelper.cancel();
            activity.exchangeResult = null;
            result = RequestHelper.ERROR;
        }
        return result;
    }

     protected void showExchangeResult(String result) {
        // 销毁加载框
        LoadingDialogManager.hideLoading();
        activity.isExchanging = false;
        RequestHelper.handleResult(activity.activity, result, activity.exchangeResult, new ExchangeResultCallback(this));
    }

    SendExchangeTask(CardExchangeActivity cardExchangeActivity)
    {
        activity = cardExchangeActivity;
    }
     protected Object doInBackground(Object[] params)
    {
        return sendExchange((String[])params);
    }

    /**
     * Reached through AsyncTask's default onCancelled(result). Since onPostExecute is skipped
     * after a cancel, the flag, the dialog and the pending request are reset here and the cancel
     * is logged.
     */
    protected void onCancelled()
    {
        activity.isExchanging = false;

        LoadingDialogManager.hideLoading();

        RequestHelper.cancel();
        LogUtil.log("CardExchangeActivity", "sendToExchange cancelled");
    }

    protected void onPostExecute(Object obj)
    {
        showExchangeResult((String)obj);
    }

    protected void onPreExecute()
    {
        activity.isExchanging = true;
        LoadingDialogManager.showLoading(activity.activity, false);
    }
}
