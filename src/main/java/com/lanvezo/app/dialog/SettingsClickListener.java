/*
 * Handles a click on a dialog button that opens SettingActivity. It reports the click to
 * MobileDispatcher, starts the activity from the stored Activity, then dismisses the dialog.
 */
package com.lanvezo.app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvezo.app.activity.SettingActivity;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

final class SettingsClickListener implements View.OnClickListener {

        final Activity activity;
        final ActionDialog dialog;

        SettingsClickListener(Activity activity, ActionDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {

            List<Object> args = new ArrayList<>();
            args.add(v);
            MobileDispatcher.monitorListener(args, "com/lanvezo/app/dialog/VideoAlertDialog$4", "onClick", "onClick(Landroid/view/View;)V");
            // An explicit Intent built with setClass targets SettingActivity directly. Because
            // startActivity comes first, the dialog is dismissed only if that call returns without
            // throwing.
            Intent intent = new Intent();
            intent.setClass(activity, SettingActivity.class);
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }
