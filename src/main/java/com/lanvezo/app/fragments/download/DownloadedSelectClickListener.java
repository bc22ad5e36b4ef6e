/*
 * Click handler on the downloaded fragment's dialog that only reports the click to the monitoring
 * dispatcher and dismisses the dialog. Unlike DownloadedActionClickListener, it does not call
 * onDialogConfirmed.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedSelectClickListener implements View.OnClickListener {
    final DownloadedFragment fragment;

    DownloadedSelectClickListener(DownloadedFragment downloadedFragment) {
        this.fragment = downloadedFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/DownloadedFragment$7", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.dialogHelper.dismiss();
    }
}
