package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a stop click to DownloadingFragment.onStopClick after reporting it. This listener keeps
 * no state of its own.
 */
class Downloading2StopClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    Downloading2StopClickListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$11", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.onStopClick();
    }
}
