/*
 * Reads and writes the login token in SharedData on every call, so no copy is cached here. The
 * user profile lives only in a static field and is lost when the process ends.
 */
package com.lanvezo.app.user;

import com.lanvezo.app.bean.UserInfo;
import com.lanvezo.app.util.SharedData;

/** The signed-in user's token, kept in SharedData; empty when signed out. */
public class UserSession {
    private static final String TOKEN = "user_token";
    /** The signed-in user as the server last described it; null when not known yet. */
    private static UserInfo userInfo;

    public static String getToken() {
        String token = SharedData.getInstance().getString(TOKEN);
        // Never returns null, so request builders can put the token without checking it.
        return token == null ? "" : token;
    }

    public static void setToken(String token) {
        SharedData.getInstance().put(TOKEN, token == null ? "" : token);
    }

    public static void clearLoginState() {
        SharedData.getInstance().remove(TOKEN);
        userInfo = null;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
