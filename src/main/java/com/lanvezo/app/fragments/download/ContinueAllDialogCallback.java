package com.lanvezo.app.fragments.download;

import org.wlf.filedownloader.FileDownloader;

import com.lanvezo.app.dialog.ConfirmListener;

class ContinueAllDialogCallback implements ConfirmListener {
    final Downloading2Fragment fragment;

    ContinueAllDialogCallback(Downloading2Fragment downloading2Fragment) {
        this.fragment = downloading2Fragment;
    }

    @Override
    public void onOk() {
        // Runs only on confirm. Cancelling leaves every download as it was.
        FileDownloader.continueAll(false);
    }

    @Override
    public void onCancel() {
    }
}
