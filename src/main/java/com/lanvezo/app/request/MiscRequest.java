package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;

/** A request of the favourites, history and feedback screens: the path, the user's token, and an id or text. */
public class MiscRequest extends BaseRequest {

    public MiscRequest(Context context, String path) {
        super(context, path);
        if (!StringUtil.isEmpty(UserSession.getToken())) {
            put("token", UserSession.getToken());
        }
    }
}
