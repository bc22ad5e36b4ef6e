/*
 * Confirmation callback used by DownloadRestartClickListener when the network is not Wi-Fi.
 * Accepting shows a start toast, starts that listener's file by its URL and reloads the fragment.
 * Cancelling does nothing.
 */
package com.lanvezo.app.fragments.download;

import org.wlf.filedownloader.FileDownloader;

import com.lanvezo.app.dialog.ConfirmListener;
import com.lanvezo.app.util.ToastUtil;

class RestartDialogCallback implements ConfirmListener {
    final DownloadRestartClickListener outer;

    RestartDialogCallback(DownloadRestartClickListener downloadRestartClickListener) {
        this.outer = downloadRestartClickListener;
    }

    @Override
    public void onOk() {
        ToastUtil.show(this.outer.fragment.context, "开始下载");
        FileDownloader.start(this.outer.fileInfo.getUrl());
        this.outer.fragment.reloadData();
    }

    @Override
    public void onCancel() {
    }
}
