/*
 * Click handler that restarts one download. On Wi-Fi it restarts the file at once, shows a toast
 * and reloads the fragment. On any other network it asks for confirmation through DownloadGuard,
 * and its RestartDialogCallback starts the download if the user accepts. In both cases the
 * fragment's dialog is dismissed afterwards.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.lanvezo.app.dialog.DownloadGuard;
import com.lanvezo.app.util.NetworkUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

class DownloadRestartClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;
    final DownloadFileInfo fileInfo;

    DownloadRestartClickListener(DownloadingFragment downloadingFragment, DownloadFileInfo info) {
        this.fragment = downloadingFragment;
        this.fileInfo = info;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$4", "onClick",
                "onClick(Landroid/view/View;)V");
        // On Wi-Fi the confirmation is skipped; on other networks the user must accept before the
        // download begins.
        if (NetworkUtil.isWifi(this.fragment.context)) {
            FileDownloader.reStart(this.fileInfo.getUrl());
            ToastUtil.show(this.fragment.context, "重新下载");
            this.fragment.reloadData();
        } else {
            DownloadGuard.confirmDownload(this.fragment.getActivity(), new RestartDialogCallback(this));
        }
        // This runs in both branches, so the dialog is closed even while the network confirmation
        // is still pending.
        this.fragment.dialogHelper.dismiss();
    }
}
