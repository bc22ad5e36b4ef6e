/*
 * Owns at most one ActionDialog for a download tab and rebuilds it from scratch on each showDialog
 * call, closing any earlier one first. The eight-argument form can add a third, close button as
 * the dialog's body; the seven-argument form never does. setLoading shows or hides the app's
 * shared loading indicator and leaves the prompt alone.
 */
package com.lanvezo.app.fragments.download;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.dialog.LoadingDialogManager;

/** The download tabs' prompts (the app's ActionDialog) with up to three buttons, and the busy state. */
class DownloadDialogHelper {
    private final Context context;
    private ActionDialog dialog;

    DownloadDialogHelper(Context context) {
        this.context = context;
    }

    void showDialog(String msg, String title, String okText, View.OnClickListener ok, String cancelText,
            View.OnClickListener cancel, boolean cancelable) {
        // Passes null for close, so no close button appears.
        showDialog(msg, title, okText, ok, cancelText, cancel, null, cancelable);
    }

    /** A button shows only with its text; the close button only with its listener. */
    void showDialog(String msg, String title, String okText, View.OnClickListener ok, String cancelText,
            View.OnClickListener cancel, View.OnClickListener close, boolean cancelable) {
        // Closing the old prompt first keeps at most one prompt per helper on screen.
        dismiss();
        dialog = new ActionDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if (okText != null) {
            dialog.setPositiveButton(okText, ok);
        }
        if (cancelText != null) {
            dialog.setNegativeButton(cancelText, cancel);
        }
        if (close != null) {
            // The close button goes into the body slot because ActionDialog has only two button
            // slots.
            Button closeButton = new Button(context);
            closeButton.setText(R.string.download_close);
            closeButton.setOnClickListener(close);
            dialog.setView(closeButton);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss does nothing.
        dialog = null;
    }

    void setLoading(boolean loading) {
        if (loading) {
            LoadingDialogManager.showLoading(context, false);
        } else {
            LoadingDialogManager.hideLoading();
        }
    }
}
