/*
 * Ok-button handler that UpdateDialog installs when an upgrade is forced. It checks the APK URL
 * and starts the download through DeviceInfo. On a bad URL or a failed start it dismisses the
 * dialog and calls onConfirm; otherwise it keeps the dialog open, swaps the buttons for the
 * progress bar and polls progress.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class ForceUpdateClickListener implements View.OnClickListener {
    final String apkUrl;
    final UpdateDialog dialog;

    ForceUpdateClickListener(UpdateDialog dialog, String apkUrl) {
        this.dialog = dialog;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/UpdateDialog$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // An invalid URL shows a toast, then takes the same dismiss-and-confirm exit as a failed
        // download.
        if (!DeviceInfo.isValidUrl(this.apkUrl)) {
            ToastUtil.show(this.dialog.context, "apk下载路径不合法");
            this.dialog.dismiss();
            if (this.dialog.listener != null) {
                this.dialog.listener.onConfirm();
                return;
            }
            return;
        }
        long downloadId = DeviceInfo.download(this.dialog.context, this.apkUrl);
        // A result of -1 closes the dialog with onConfirm instead of showing progress for an id
        // that has no download.
        if (downloadId == -1) {
            this.dialog.dismiss();
            if (this.dialog.listener != null) {
                this.dialog.listener.onConfirm();
                return;
            }
            return;
        }
        // From here the dialog stays open with its buttons hidden, and a forced dialog is also not
        // cancelable.
        this.dialog.progressLayout.setVisibility(View.VISIBLE);
        this.dialog.buttonsLayout.setVisibility(View.GONE);
        // Poll the download progress once per second
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(new DownloadProgressTask(this, downloadId), 0, 1, TimeUnit.SECONDS);
    }
}
