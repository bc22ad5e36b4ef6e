/*
 * Has no parameters, so it goes out as a GET.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** 直播频道列表 */
public class LiveListRequest extends BaseRequest {
    public LiveListRequest(Context context) {
        super(context, "/live/list");
    }
}
