/*
 * Puts a download behind a mobile-data check. confirmDownload reads the stored reminder setting
 * and the current network. When the reminder is off, or the device is on Wi-Fi, it calls onOk at
 * once. Otherwise it shows a non-cancelable ActionDialog whose buttons, through DownloadOkListener
 * and DownloadCancelListener, dismiss it and report onOk or onCancel.
 */
package com.lanvezo.app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.util.NetworkUtil;
import com.lanvezo.app.util.SharedData;

public class DownloadGuard {
    public static void confirmDownload(Activity activity, ConfirmListener listener) {
        // A null activity ends the call with no callback at all, so the caller gets neither onOk
        // nor onCancel.
        if (activity != null) {
            if (SharedData.getInstance().isMobileDataReminder()) {
                if (NetworkUtil.isWifi(activity)) {
                    if (listener != null) {
                        listener.onOk();
                        return;
                    }
                    return;
                }
                showDownloadDialog(activity, listener);
                return;
            } else if (listener != null) {
                listener.onOk();
                return;
            } else {
                return;
            }
        }
        return;
    }

    private static void showDownloadDialog(Activity activity, ConfirmListener listener) {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setTitle(activity.getString(R.string.download_notification));
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setPositiveButton(activity.getString(R.string.download_continu), new DownloadOkListener(dialog, listener));
        dialog.setNegativeButton(activity.getString(R.string.download_cancel), new DownloadCancelListener(dialog, listener));
        View layout = activity.getLayoutInflater().inflate(R.layout.text_dialog, null);
        ((TextView) layout.findViewById(R.id.text)).setText(activity.getString(R.string.download_warning));
        dialog.setView(layout);
        // Not cancelable, so the back key cannot close it without a callback; one of the two
        // buttons must be tapped.
        dialog.setCancelable(false);
        dialog.show();
    }
}
