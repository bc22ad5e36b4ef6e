/*
 * Keeps a static list of live activities and one static reference to the current ActionDialog
 * prompt. add and remove guard the list with the class lock. finishAll copies and empties the list
 * under that lock, then finishes the copied activities outside it, so a callback that calls remove
 * cannot change the list mid-loop. show closes the previous prompt before creating a new one, so
 * at most one prompt is tracked at a time.
 */
package com.lanvezo.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Tracks the running activities (MainApplication registers them) and holds the one shared prompt. */
public class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<Activity>();
    private static ActionDialog dialog;

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every tracked activity. */
    public static void finishAll() {
        // Closes the prompt before the activities that host it finish.
        dismiss();
        List<Activity> copy;
        synchronized (ActivityTracker.class) {
            copy = new ArrayList<Activity>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            // Skips activities that are already finishing, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Shows the shared prompt with a message, an optional title, an OK button and, when
     * cancelRes is not 0, a cancel button; a null listener just closes it. The previous prompt
     * is closed first.
     */
    public static void show(Context context, String msg, String title, int okRes, View.OnClickListener ok,
                            int cancelRes, View.OnClickListener cancel, boolean cancelable) {
        dismiss();
        // The old prompt is closed even when the new one cannot be shown, for example when the
        // context is a finishing activity.
        if (!DialogUtil.isContextValid(context)) {
            return;
        }
        ActionDialog d = new ActionDialog(context);
        d.setTitle(title);
        d.setMessage(msg);
        // okRes must be a real string resource. Unlike cancelRes, a value of 0 is not treated as
        // absent.
        d.setPositiveButton(context.getString(okRes), ok);
        if (cancelRes != 0) {
            d.setNegativeButton(context.getString(cancelRes), cancel);
        }
        d.setCancelable(cancelable);
        dialog = d;
        d.show();
    }

    /** Closes the shared prompt, if one is up. */
    public static void dismiss() {
        // The field is cleared before dismissing, so a call that comes back in here during the
        // dismiss finds no prompt and does nothing.
        ActionDialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone
            }
        }
    }
}
