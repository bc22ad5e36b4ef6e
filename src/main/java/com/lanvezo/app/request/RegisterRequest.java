/*
 * Carries no token. setFields adds the phone, password and SMS code; without that call the request
 * would go out as a GET.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** 注册: phone, password and the SMS code. */
public class RegisterRequest extends BaseRequest {
    public RegisterRequest(Context context) {
        super(context, "/user/register");
    }

    public void setFields(String mobile, String password, String code) {
        put("mobile", mobile);
        put("password", password);
        put("code", code);
    }
}
