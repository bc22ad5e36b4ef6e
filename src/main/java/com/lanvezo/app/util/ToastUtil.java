/*
 * Shows a short toast and skips a null context or text. It uses the application context when there
 * is one and falls back to the given context.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                    text, Toast.LENGTH_SHORT).show();
        }
    }
}
