/*
 * Restarts playback from a click. The click is reported to MobileDispatcher.monitorListener, then
 * whatever ActivityTracker holds is dismissed, and then restart runs on the owning
 * BasePlayerActivity.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class BasePlayerRestartClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;

	BasePlayerRestartClickListener (BasePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/BasePlayerActivity$11", "onClick",
				"onClick(Landroid/view/View;)V");
		// The tracked dialog is dismissed before restart runs, not after.
		ActivityTracker.dismiss();
		activity.restart();
	}
}
