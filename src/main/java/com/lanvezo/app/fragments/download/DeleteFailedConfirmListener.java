/*
 * Closes the download tab's prompt after reporting the click to MobileDispatcher. It reaches the
 * DownloadDialogHelper through a chain of outer references that starts at a DeleteFileListener.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/** The confirm button of the "删除文件失败" dialog: closes it. */
class DeleteFailedConfirmListener implements View.OnClickListener {
    final DeleteFileListener outer;

    DeleteFailedConfirmListener(DeleteFileListener deleteFileListener) {
        this.outer = deleteFileListener;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$6$1$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // Every link in outer.outer.fragment must be set by the time of the click. The helper's
        // dismiss does nothing when no prompt is showing.
        this.outer.outer.fragment.dialogHelper.dismiss();
    }
}
