/*
 * Runs the Alipay payment for one order and hands the SDK's result string to VipActivity's handler
 * as a message with what = 1.
 */
package com.lanvezo.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lanvezo.app.pay.alipay.AlipayOrder;

class AlipayPayRunnable implements Runnable {
    final VipActivity activity;
    final AlipayOrder payInfo;

    AlipayPayRunnable(VipActivity a, AlipayOrder order) {
        activity = a;
        payInfo = order;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // pay() is synchronous and must not run on the UI thread, which is why this code is a
        // Runnable.
        String result = alipay.pay(payInfo.getPayInfo());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
