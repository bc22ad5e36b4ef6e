/*
 * Handles the end of a batch delete on the downloading fragment. When the library reports
 * completion, it counts the deleted entries. It reloads the fragment and calls onFilesDeleted only
 * when something was removed. It then clears the fragment's deleting flag and turns off the
 * loading indicator.
 */
package com.lanvezo.app.fragments.download;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;

import com.lanvezo.app.util.LogUtil;

class DeleteFilesCompletedListener implements OnDeleteDownloadFilesListener {
    final DownloadingFragment fragment;

    DeleteFilesCompletedListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onDeleteDownloadFilesPrepared(List<DownloadFileInfo> needDelete) {
    }

    @Override
    public void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> needDelete, List<DownloadFileInfo> deleted) {
        int deletedCount = 0;
        // A null deleted list counts as zero, so a completion with nothing deleted causes no
        // reload.
        if (deleted != null) {
            deletedCount = deleted.size();
        }
        LogUtil.log("DownloadingFragment", "删除了" + deletedCount + "条视频");
        if (deletedCount > 0) {
            this.fragment.reloadData();
            this.fragment.onFilesDeleted();
        }
        // The flag is cleared and loading is hidden on every completion, whether or not anything
        // was deleted.
        this.fragment.deleting = false;
        if (this.fragment.dialogHelper != null) {
            this.fragment.dialogHelper.setLoading(false);
        }
    }

    @Override
    public void onDeletingDownloadFiles(List<DownloadFileInfo> needDelete, List<DownloadFileInfo> deleted, List<DownloadFileInfo> skipped, DownloadFileInfo deleting) {
    }
}
