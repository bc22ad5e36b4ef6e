/*
 * Handles the confirm button of the downloading tab's delete prompt. It reports the click to
 * MobileDispatcher, closes the prompt, then asks the fragment to delete.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadingDeleteConfirmListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    DownloadingDeleteConfirmListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$13", "onClick",
                "onClick(Landroid/view/View;)V");
        // The whole files list is passed, not a subset. Any filtering by selection has to happen
        // inside deleteFiles.
        this.fragment.dialogHelper.dismiss();
        // deleteFiles returns early while a delete is already running, so a second confirm does
        // nothing.
        this.fragment.deleteFiles(this.fragment.files);
    }
}
