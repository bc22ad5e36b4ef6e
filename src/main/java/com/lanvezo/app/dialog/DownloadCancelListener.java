/*
 * Negative-button handler for the download warning built by DownloadGuard. It reports the click,
 * dismisses the dialog, then calls onCancel on the caller's ConfirmListener if one was given.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

final class DownloadCancelListener implements View.OnClickListener {
    final ActionDialog dialog;
    final ConfirmListener listener;

    DownloadCancelListener(ActionDialog dialog, ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/DownloadAlertDialog$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // Dismiss is requested before the callback runs, so the callback never sees this dialog as
        // still active.
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }
}
