/*
 * Posts only the token read at construction; getToken never gives null, so it is always sent as a
 * POST.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** The user's VIP state and the VIP packages. */
public class VipInfoRequest extends BaseRequest {
    public VipInfoRequest(Context context) {
        super(context, "/vip/info");
        put("token", UserSession.getToken());
    }
}
