package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** The logged-in user's profile and VIP state. */
public class UserInfoRequest extends BaseRequest {
    public UserInfoRequest(Context context) {
        super(context, "/user/info");
        put("token", UserSession.getToken());
    }
}
