/*
 * Routes a tap on a row of the downloading list to DownloadingFragment. The click's arguments go
 * to MobileDispatcher.monitorListener first. Then, depending on the fragment's editMode, the
 * fragment either flips that row's selection or handles the row, reading its files list directly.
 */
package com.lanvezo.app.fragments.download;

import android.view.View;
import android.widget.AdapterView;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadingItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadingFragment fragment;

    DownloadingItemClickListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        List<Object> list = new ArrayList<>();
        list.add(adapterView);
        list.add(view);
        list.add(Integer.valueOf(i));
        list.add(Long.valueOf(j));
        // The four arguments are boxed in the listener's parameter order, so the monitor receives
        // exactly the values the list passed.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/fragments/download/Downloading2Fragment$2", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // In edit mode a tap toggles selection of that row instead of opening it. Position i
        // indexes files directly, so rows must match that list one to one.
        if (this.fragment.editMode) {
            this.fragment.setItemSelected(i, !this.fragment.files.get(i).isSelected());
        } else {
            this.fragment.handleItemClick(i);
        }
    }
}
