/*
 * Connects the start-all control of the downloading screen to DownloadingFragment. It is built
 * with the fragment and set as a click listener, then forwards every click it receives.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a start-all click to DownloadingFragment after reporting it. All start-all logic lives in
 * onStartAllClick, and this listener keeps no state.
 */
class DownloadingStartAllClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    DownloadingStartAllClickListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // The monitor call comes before onStartAllClick, so the click is passed on even if the
        // fragment's handler later throws.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$10", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.onStartAllClick();
    }
}
