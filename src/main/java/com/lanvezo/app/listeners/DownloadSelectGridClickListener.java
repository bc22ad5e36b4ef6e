/*
 * Forwards a tap on a download-selection grid cell to the listener held by
 * DownloadSelectGridAdapter, after reporting the tapped view to MobileDispatcher, passing the cell
 * position fixed at construction.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadSelectGridClickListener implements View.OnClickListener {

	final DownloadSelectGridAdapter adapter;
	final int position;

	DownloadSelectGridClickListener(final DownloadSelectGridAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/DownloadSelectGridAdapter$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// When the adapter has no listener, the tap is only reported and nothing else happens.
		if (null != adapter.listener)
			adapter.listener.onItemClick(position);
	}

}
