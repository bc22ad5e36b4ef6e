/*
 * Thin static wrappers over JPushInterface init, resume and stop. Each passes the application
 * instance, so no activity context is held by the push service.
 */
package com.lanvezo.app.jpush;

import cn.jpush.android.api.JPushInterface;

import com.lanvezo.app.MainApplication;

/**
 * Turns the push service on and off for the app, with the application as context.
 */
public class JPushTool {

    public static void initJPush() {
        JPushInterface.init(MainApplication.getInstance());
    }

    public static void resumeJPush() {
        JPushInterface.resumePush(MainApplication.getInstance());
    }

    public static void stopJPush() {
        JPushInterface.stopPush(MainApplication.getInstance());
    }
}
