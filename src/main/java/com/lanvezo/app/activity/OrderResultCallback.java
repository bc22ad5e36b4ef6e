/*
 * Starts the payment flow that matches the order's pay type when RequestHelper hands back the
 * create-order reply.
 */
package com.lanvezo.app.activity;

import com.fasterxml.jackson.databind.JsonNode;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.util.ToastUtil;

class OrderResultCallback implements RequestHelper.DataTaskCallback {
    final CreateOrderTask task;

    OrderResultCallback(CreateOrderTask t) {
        task = t;
    }

    @Override
    public void dealDataAfterTaskFinished(JsonNode req, JsonNode resp) {
        // Only the response node is passed on. Code 1 means Alipay, and any code other than 1 or 2
        // only shows an error toast.
        if (task.payType == 2)    //微信支付
            task.activity.startWeixinPay(resp);
        else if (task.payType == 1)
            task.activity.startAlipay(resp);
        else
            ToastUtil.show(VipActivity.sContext, "支付方式错误");
    }
}
