/*
 * Binds a phone to the user whose token is read at construction. setParams adds the phone,
 * password and SMS code, and any null among them is left out.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** 绑定手机: binds a phone (with a password and the SMS code) to the logged-in user. */
public class BindMobileRequest extends BaseRequest {
    public BindMobileRequest(Context context) {
        super(context, "/user/bind_mobile");
        put("token", UserSession.getToken());
    }

    public void setParams(String mobile, String password, String code) {
        put("mobile", mobile);
        put("password", password);
        put("code", code);
    }
}
