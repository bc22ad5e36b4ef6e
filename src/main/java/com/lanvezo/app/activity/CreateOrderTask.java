/*
 * Creates a payment order on the server in the background for VipActivity, then passes the
 * server's reply to OrderResultCallback. onPreExecute marks the activity as requesting and shows a
 * loading dialog. doInBackground runs the request. Either onPostExecute or onCancelled then clears
 * the flag and hides the dialog, so both end paths must keep doing the same cleanup.
 */
package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.params.CreateOrderParams;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.LogUtil;

class CreateOrderTask extends AsyncTask {
    final VipActivity activity;
    final String orderId;
    final int payType;

    CreateOrderTask(VipActivity a, String id, int type) {
        activity = a;
        orderId = id;
        payType = type;
    }

    /**
     * params is ignored. The order id and pay type come from the fields, and the pay type is sent
     * as a string.
     */
    protected String requestOrder(String... params) {
        CreateOrderParams dto = new CreateOrderParams(VipActivity.sContext);
        dto.setOrderInfo(orderId, String.valueOf(payType));
        // A fresh TaskResult is stored on the activity so that handleOrderResult can pass what
        // execute filled in to handleResult.
        activity.taskResult = new TaskResult();
        String result = RequestHelper.execute(VipActivity.sContext, dto, activity.taskResult);
        // On cancel, AsyncTask calls onCancelled instead of onPostExecute, so the ERROR result and
        // the nulled taskResult never reach handleResult.
        if (isCancelled()) {
            RequestHelper.cancel();
            activity.taskResult = null;
            result = "ERROR";
        }
        return result;
    }

    protected void handleOrderResult(String result) {
        LogUtil.log("VipActivity", "reqCreateOrder#onPostExecute get result:" + result);
        activity.isRequesting = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.handleResult(VipActivity.sContext, result, activity.taskResult, new OrderResultCallback(this));
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        return requestOrder((String[]) objs);
    }

    @Override
    protected void onCancelled() {
        activity.isRequesting = false;
        LoadingDialogManager.hideLoading();
        RequestHelper.cancel();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleOrderResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        activity.isRequesting = true;
        LoadingDialogManager.showLoading(VipActivity.sContext, false);
    }
}
