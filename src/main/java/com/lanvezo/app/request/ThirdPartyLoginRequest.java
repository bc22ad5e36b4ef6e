/*
 * Carries no token. setParams posts the platform type, the whole profile as one JSON string under
 * userinfo, and the platform's id under openid.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** QQ/WeChat login: the platform, the platform's user profile (JSON) and its user id. */
public class ThirdPartyLoginRequest extends BaseRequest {
    public ThirdPartyLoginRequest(Context context) {
        super(context, "/user/login_third");
    }

    public void setParams(String type, String userInfo, String openId) {
        put("type", type);
        put("userinfo", userInfo);
        put("openid", openId);
    }
}
