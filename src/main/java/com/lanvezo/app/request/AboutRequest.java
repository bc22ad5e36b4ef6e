/*
 * Sends the installed version name, which DeviceInfo returns as empty text when it cannot be read.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.upgrade.DeviceInfo;

/** 关于: the upgrade check for the installed version. */
public class AboutRequest extends BaseRequest {
    public AboutRequest(Context context) {
        super(context, "/start/about");
        put("version", DeviceInfo.getVersion());
    }
}
