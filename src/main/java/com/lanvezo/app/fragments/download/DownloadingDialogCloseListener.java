/*
 * Handles the close button that sits as the body of a downloading row's action prompt. It reports
 * the click to MobileDispatcher with fixed labels, then dismisses the fragment's current prompt.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Only closes the dialog. It makes no call to FileDownloader and changes no fragment state.
 */
class DownloadingDialogCloseListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    DownloadingDialogCloseListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is wrapped in a list, which is the dispatcher's argument list.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$5", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.dialogHelper.dismiss();
    }
}
