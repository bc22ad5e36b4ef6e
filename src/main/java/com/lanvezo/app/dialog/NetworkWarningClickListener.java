/*
 * Handler for the only button of the no-network warning. After reporting the click it dismisses
 * the dialog and calls onCancel, not onOk, on the caller's ConfirmListener when one exists.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

final class NetworkWarningClickListener implements View.OnClickListener {
    final ActionDialog dialog;
    final ConfirmListener listener;

    NetworkWarningClickListener(ActionDialog dialog, ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/VideoAlertDialog$5", "onClick",
                "onClick(Landroid/view/View;)V");
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }
}
