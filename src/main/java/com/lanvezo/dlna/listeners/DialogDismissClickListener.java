/*
 * Closes the controller's device dialog on click, after passing the view to
 * MobileDispatcher.monitorListener. The selected render is left unchanged and no playback starts.
 */
package com.lanvezo.dlna.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DialogDismissClickListener implements View.OnClickListener {
	final DlnaController controller;

	DialogDismissClickListener(DlnaController dlnaController) {
		controller = dlnaController;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/dlna/dmc/DlnaController$4", "onClick",
				"onClick(Landroid/view/View;)V");
		controller.deviceDialog.dismiss();
	}
}
