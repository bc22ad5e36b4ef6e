/*
 * Reports a dialog button's click to MobileDispatcher, then dismisses an ActionDialog and hands
 * control to a ConfirmListener's cancel path. Both references are fixed when the listener is
 * built.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the dialog, then calls onCancel on the listener when one was supplied.
 */
final class WifiOnlyOkListener implements View.OnClickListener {

        final ActionDialog dialog;

        final ConfirmListener cancelListener;

        WifiOnlyOkListener(ActionDialog dialog, ConfirmListener cancelListener) {
            this.dialog = dialog;
            this.cancelListener = cancelListener;
        }

        @Override
        public void onClick(View v) {

            // The dispatcher gets the clicked view wrapped in a list, together with a fixed class
            // label, method name and method signature.
            List<Object> args = new ArrayList<>();
            args.add(v);
            // The monitoring dispatcher gets the click before the dialog is touched, so it is
            // recorded whatever happens afterwards.
            MobileDispatcher.monitorListener(args, "com/lanvezo/app/dialog/VideoAlertDialog$3", "onClick", "onClick(Landroid/view/View;)V");
            dialog.dismiss();
            // A null listener means dismiss only.
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }
