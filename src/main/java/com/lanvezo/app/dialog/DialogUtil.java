/*
 * Decides whether a context can still host a dialog. Null is refused, an Activity must be neither
 * finishing nor destroyed, and any other kind of context is accepted.
 */
package com.lanvezo.app.dialog;

import android.app.Activity;
import android.content.Context;

public class DialogUtil {
    /** A dialog may be shown on it: not null, and not a finishing or destroyed activity. */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
