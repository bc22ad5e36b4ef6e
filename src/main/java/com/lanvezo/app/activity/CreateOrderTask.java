package com.lanvezo.app.activity;

import android.os.AsyncTask;

import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.params.CreateOrderParams;
import com.lanvezo.app.request.RequestHelper;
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

    protected String requestOrder(String... params) {
        CreateOrderParams dto = new CreateOrderParams(VipActivity.sContext);
        dto.setOrderInfo(orderId, String.valueOf(payType));
        activity.taskResult = new TaskResult();
        String result = RequestHelper.request(VipActivity.sContext, dto, activity.taskResult);
        if (isCancelled()) {
            RequestHelper.cancelRequest();
            activity.taskResult = null;
            result = "ERROR";
        }
        return result;
    }

    protected void handleOrderResult(String result) {
        LogUtil.debug("VipActivity", "reqCreateOrder#onPostExecute get result:" + result);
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
        RequestHelper.cancelRequest();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleOrderResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        activity.isRequesting = true;
        LoadingDialogManager.prepareLoading(VipActivity.sContext, false);
    }
}
