/*
 * Keyboard and focus helpers for text boxes. Both hide methods ask InputMethodManager to hide the
 * soft keyboard for a view's window token, and do nothing when the manager or the view is missing.
 */
package com.lanvezo.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil {
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null box is ignored rather than causing an exception.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** An empty query: keep the focus in the box and show the hint as the error. */
    public static void handleEmptyInput(EditText editText, String message) {
        // Focus is requested before the toast so the cursor is back in the box when the message
        // appears; ToastUtil skips a null message.
        editText.requestFocus();
        ToastUtil.show(editText.getContext(), message);
    }

    /** Hides the keyboard of the focused view; returns false so the touch still goes on. */
    public static boolean hideActivitySoftInput(Activity activity) {
        // Only the window of the focused view is used; with nothing focused, no hide call is made.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return false;
    }
}
