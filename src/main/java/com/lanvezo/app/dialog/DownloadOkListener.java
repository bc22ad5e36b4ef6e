/*
 * Positive-button handler for the download warning built by DownloadGuard. It reports the click to
 * MobileDispatcher, dismisses the dialog, and then calls onOk on the caller's ConfirmListener when
 * one was supplied.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

final class DownloadOkListener implements View.OnClickListener {
    final ActionDialog dialog;
    final ConfirmListener listener;

    DownloadOkListener(ActionDialog dialog, ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/DownloadAlertDialog$1", "onClick",
                "onClick(Landroid/view/View;)V");
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onOk();
        }
    }
}
