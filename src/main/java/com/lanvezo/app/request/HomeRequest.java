/*
 * Has no parameters, so it is sent as a GET to the home blocks path.
 */
package com.lanvezo.app.request;

import android.content.Context;

/** 首页: the home screen's blocks and its ad. */
public class HomeRequest extends BaseRequest {
    public HomeRequest(Context context) {
        super(context, "/home/blocks");
    }
}
