/*
 * Click handler for the action button in the downloaded fragment's dialog. It reports the click to
 * the monitoring dispatcher, closes the dialog, and then lets the fragment act through
 * onDialogConfirmed.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedActionClickListener implements View.OnClickListener {
    final DownloadedFragment fragment;

    DownloadedActionClickListener(DownloadedFragment downloadedFragment) {
        this.fragment = downloadedFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/DownloadedFragment$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // The dialog is dismissed first, so the fragment acts on the confirmation with the dialog
        // already closed.
        this.fragment.dialogHelper.dismiss();
        this.fragment.onDialogConfirmed();
    }
}
