/*
 * Confirmation callback for a resume-all prompt: accepting calls FileDownloader.continueAll with
 * false, while cancelling leaves the downloads as they are.
 */
package com.lanvezo.app.fragments.download;

import org.wlf.filedownloader.FileDownloader;

import com.lanvezo.app.dialog.ConfirmListener;

class ContinueAllDialogCallback implements ConfirmListener {
    final DownloadingFragment fragment;

    ContinueAllDialogCallback(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onOk() {
        FileDownloader.continueAll(false);
    }

    @Override
    public void onCancel() {
    }
}
