/*
 * Posts a channel id together with the token read at construction.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** 直播频道详情：节目单与播放地址 */
public class LiveDetailRequest extends BaseRequest {
    public LiveDetailRequest(Context context, String id) {
        super(context, "/live/detail");
        put("id", id);
        put("token", UserSession.getToken());
    }
}
