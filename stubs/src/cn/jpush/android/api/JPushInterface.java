// Stand-in for the JPush push service's client (cn.jpush, not served by any registry; a push
// service is not rebuilt): init, resume and stop change a state and nothing else.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static boolean initialized;
    private static boolean stopped;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }
}
