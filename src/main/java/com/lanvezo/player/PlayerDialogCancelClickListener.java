/*
 * Dismisses PlayerActivity's selectionDialog on click, after passing the view to
 * MobileDispatcher.monitorListener. selectedIndex is not reset, so a tapped row stays marked after
 * the cancel.
 */
package com.lanvezo.player;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerDialogCancelClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PlayerDialogCancelClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$16", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.selectionDialog.dismiss();
	}
}
