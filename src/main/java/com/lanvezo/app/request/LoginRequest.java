/*
 * Posts the current token together with the old account's username and password to the migrate
 * path, so both accounts are named in one request.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** Logs in to an old account and moves it onto the logged-in user. */
public class LoginRequest extends BaseRequest {
    public LoginRequest(Context context) {
        super(context, "/user/migrate");
        put("token", UserSession.getToken());
    }

    public void setParams(String username, String password) {
        put("username", username);
        put("password", password);
    }
}
