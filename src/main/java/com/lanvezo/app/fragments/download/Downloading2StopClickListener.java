package com.lanvezo.app.fragments.download;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a stop click to Downloading2Fragment.onStopClick after reporting it. This listener keeps
 * no state of its own.
 */
class Downloading2StopClickListener implements View.OnClickListener {
    final Downloading2Fragment fragment;

    Downloading2StopClickListener(Downloading2Fragment downloading2Fragment) {
        this.fragment = downloading2Fragment;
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
