/*
 * Connects the pause-all control of the downloading screen to DownloadingFragment. It is built
 * with the fragment and set as a click listener, then forwards every click it receives.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a pause-all click to DownloadingFragment.onPauseAllClick after reporting it. This listener keeps
 * no state of its own.
 */
class DownloadingPauseAllClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    DownloadingPauseAllClickListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // The monitor call comes before onPauseAllClick, so the click is passed on even if the
        // fragment's handler later throws.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$11", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.onPauseAllClick();
    }
}
