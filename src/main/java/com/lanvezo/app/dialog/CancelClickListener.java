/*
 * Handles a click on a dialog's cancel button. The click is first reported to MobileDispatcher,
 * then the dialog is dismissed, and after that the optional cancel callback runs.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

final class CancelClickListener implements View.OnClickListener {

        final ActionDialog dialog;
        final ConfirmListener cancelListener;

        CancelClickListener(ActionDialog dialog, ConfirmListener cancelListener) {
            this.dialog = dialog;
            this.cancelListener = cancelListener;
        }

        @Override
        public void onClick(View v) {
            List<Object> args = new ArrayList<>();
            args.add(v);
            MobileDispatcher.monitorListener(args, "com/lanvezo/app/dialog/VideoAlertDialog$2", "onClick", "onClick(Landroid/view/View;)V");
            // Dismissal comes before the callback, so onCancel runs with the dialog already
            // closed. A null cancelListener means the click only dismisses.
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }
