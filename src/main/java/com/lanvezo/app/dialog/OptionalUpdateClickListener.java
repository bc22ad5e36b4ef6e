/*
 * Ok-button handler that UpdateDialog installs for a non-forced upgrade. It closes the dialog and
 * calls onConfirm first. It then starts the APK download through DeviceInfo, or only shows a toast
 * when the URL is invalid.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class OptionalUpdateClickListener implements View.OnClickListener {
    final String apkUrl;
    final UpdateDialog dialog;

    OptionalUpdateClickListener(UpdateDialog dialog, String apkUrl) {
        this.dialog = dialog;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/UpdateDialog$2", "onClick",
                "onClick(Landroid/view/View;)V");
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onConfirm();
        }
        if (!DeviceInfo.isValidUrl(this.apkUrl)) {
            ToastUtil.show(this.dialog.context, "apk下载路径不合法");
        } else {
            // The returned download id is ignored; no progress is shown because the dialog is
            // already dismissed.
            DeviceInfo.download(this.dialog.context, this.apkUrl);
        }
    }
}
