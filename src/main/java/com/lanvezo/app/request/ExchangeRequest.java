/*
 * Posts the token read at construction together with the code that setCode adds later.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** Redeems a VIP card code. */
public class ExchangeRequest extends BaseRequest {
    public ExchangeRequest(Context context) {
        super(context, "/vip/exchange");
        put("token", UserSession.getToken());
    }

    public void setCode(String code) {
        put("code", code);
    }
}
