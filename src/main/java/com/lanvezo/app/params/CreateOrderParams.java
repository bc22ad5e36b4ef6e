/*
 * Builds the order-creation request. The token is read once at construction, and setOrderInfo adds
 * the package id and payment type before the request is sent.
 */
package com.lanvezo.app.params;

import android.content.Context;

import com.lanvezo.app.request.BaseRequest;
import com.lanvezo.app.user.UserSession;

/** 下单: creates an order for a VIP package, paid by Alipay (1) or WeChat (2). */
public class CreateOrderParams extends BaseRequest {
    public CreateOrderParams(Context context) {
        super(context, "/vip/order/create");
        put("token", UserSession.getToken());
    }

    public void setOrderInfo(String packageId, String payType) {
        put("package_id", packageId);
        put("pay_type", payType);
    }
}
