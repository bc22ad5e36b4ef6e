package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a refresh click to DownloadingFragment after reporting it. All refresh logic lives in
 * onRefreshClick, and this listener keeps no state.
 */
class Downloading2RefreshClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    Downloading2RefreshClickListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$10", "onClick",
                "onClick(Landroid/view/View;)V");
        this.fragment.onRefreshClick();
    }
}
