/*
 * A phone-and-password login. Until setParams runs there are no parameters, and BaseRequest would
 * then send it as a GET.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** 登录: phone and password. */
public class AccountLoginRequest extends BaseRequest {
    public AccountLoginRequest(Context context) {
        super(context, "/user/login");
    }

    public void setParams(String mobile, String password) {
        put("mobile", mobile);
        put("password", password);
    }
}
