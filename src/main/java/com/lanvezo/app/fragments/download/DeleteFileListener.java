/*
 * Receives the result of a single-file delete started by DownloadDeleteClickListener, and reaches
 * the fragment through that listener. On success the downloading fragment reloads its data; on
 * failure a one-button dialog is shown through the fragment's dialog helper.
 */
package com.lanvezo.app.fragments.download;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;

class DeleteFileListener implements OnDeleteDownloadFileListener {
    final DownloadDeleteClickListener outer;

    DeleteFileListener(DownloadDeleteClickListener downloadDeleteClickListener) {
        this.outer = downloadDeleteClickListener;
    }

    @Override
    public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {
    }

    @Override
    public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
        this.outer.fragment.reloadData();
    }

    @Override
    public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason deleteDownloadFileFailReason) {
        // The message is a fixed failure text with the reason's localized message on a new line,
        // and the confirm button is wired to DeleteFailedConfirmListener.
        this.outer.fragment.dialogHelper.showDialog("删除文件失败！\n" + deleteDownloadFileFailReason.getLocalizedMessage(), null, "确认", new DeleteFailedConfirmListener(this), null, null, false);
    }
}
