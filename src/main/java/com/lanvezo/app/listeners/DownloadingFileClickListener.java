/*
 * Turns a tap on an in-progress download row into a selection change request, after reporting the
 * view to MobileDispatcher: DownloadingAdapter's listener gets the row position and the inverse of
 * the file's selected flag.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.lanvezo.app.bean.DownloadingFile;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadingFileClickListener implements View.OnClickListener {

	final DownloadingAdapter owner;
	final int position;
	final DownloadingFile file;

	DownloadingFileClickListener(final DownloadingAdapter owner, final int position, final DownloadingFile file) {
		this.owner = owner;
		this.position = position;
		this.file = file;
	}

    @Override
    public void onClick(View v) {
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/Downloading2Adapter$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // The requested state is always the opposite of what the file reports now; this class only
        // reads the flag and never sets it.
        if (null != owner.listener)
            owner.listener.onSelectChanged(position, !file.isSelected());
    }

}
