/*
 * Click handler for the delete button in a dialog on the downloading list. It reports the click to
 * the monitoring dispatcher with the view as its argument. It then closes the dialog and deletes
 * the bound file by its URL.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

class DownloadDeleteClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;
    final DownloadFileInfo fileInfo;

    DownloadDeleteClickListener(DownloadingFragment downloadingFragment, DownloadFileInfo downloadFileInfo) {
        this.fragment = downloadingFragment;
        this.fileInfo = downloadFileInfo;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$6", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.dialogHelper.dismiss();
        // The result goes to DeleteFileListener, which reloads the fragment on success or shows an
        // error dialog on failure.
        FileDownloader.delete(this.fileInfo.getUrl(), true, new DeleteFileListener(this));
    }
}
