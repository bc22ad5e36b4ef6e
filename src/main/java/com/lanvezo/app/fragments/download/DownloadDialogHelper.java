package com.lanvezo.app.fragments.download;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.LoadingDialogManager;

/** The download tabs' dialogs: a message with up to three buttons, and the busy state. */
class DownloadDialogHelper {
    private final Context context;
    private Dialog dialog;

    DownloadDialogHelper(Context context) {
        this.context = context;
    }

    void showDialog(String msg, String title, String okText, View.OnClickListener ok, String cancelText,
            View.OnClickListener cancel, boolean cancelable) {
        showDialog(msg, title, okText, ok, cancelText, cancel, null, cancelable);
    }

    /** A button shows only with its text; the close button only with its listener. */
    void showDialog(String msg, String title, String okText, View.OnClickListener ok, String cancelText,
            View.OnClickListener cancel, View.OnClickListener close, boolean cancelable) {
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.download_dialog);
        setText(R.id.download_dialog_title, title, null);
        setText(R.id.download_dialog_message, msg, null);
        setText(R.id.download_dialog_ok, okText, ok);
        setText(R.id.download_dialog_cancel, cancelText, cancel);
        View closeButton = dialog.findViewById(R.id.download_dialog_close);
        closeButton.setVisibility(close == null ? View.GONE : View.VISIBLE);
        closeButton.setOnClickListener(close);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void setText(int id, String text, View.OnClickListener listener) {
        TextView view = (TextView) dialog.findViewById(id);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (view instanceof Button) {
            view.setOnClickListener(listener);
        }
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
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
