/*
 * Confirmation callback for starting one download. Accepting shows a start toast, starts the bound
 * file by its URL and reloads the downloading fragment so that its list shows the new state.
 * Cancelling does nothing.
 */
package com.lanvezo.app.fragments.download;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import com.lanvezo.app.dialog.ConfirmListener;
import com.lanvezo.app.util.ToastUtil;

class DownloadStartDialogCallback implements ConfirmListener {
    final DownloadingFragment fragment;
    final DownloadFileInfo fileInfo;

    DownloadStartDialogCallback(DownloadingFragment downloadingFragment, DownloadFileInfo info) {
        this.fragment = downloadingFragment;
        this.fileInfo = info;
    }

    @Override
    public void onOk() {
        ToastUtil.show(this.fragment.context, "开始下载");
        FileDownloader.start(this.fileInfo.getUrl());
        this.fragment.reloadData();
    }

    @Override
    public void onCancel() {
    }
}
