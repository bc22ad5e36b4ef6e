/*
 * Receives the pay type chosen in PayTypeDialog and asks VipActivity to create the order with it.
 * It uses the same codes that OrderResultCallback reads: 1 for Alipay and 2 for WeChat.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.PayTypeDialog;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.app.wxapi.WxPayChecker;

class VipPayResultCallback implements PayTypeDialog.PayTypeListener {
    final VipActivity activity;
    final String orderId;

    VipPayResultCallback(VipActivity a, String id) {
        activity = a;
        orderId = id;
    }

    @Override
    public void onPayTypeSelected(int payType) {
        // Any code other than 1 or 2 is ignored without feedback.
        if (payType == 2) {
            // A null result lets the order go ahead, and any other value is the text shown to the
            // user instead.
            String errText = WxPayChecker.checkSupport(activity.wxApi);
            if (errText == null)
                activity.reqCreateOrder(orderId, payType);
            else
                ToastUtil.show(VipActivity.sContext, errText);
        }
        else if (payType == 1)
            activity.reqCreateOrder(orderId, payType);
    }
}
