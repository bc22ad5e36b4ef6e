/*
 * Confirms the device choice. The dialog is dismissed first, and then the render held by
 * renderSelector decides where playback goes. The entry with UUID "my_phone_for_dlna" plays on the
 * phone itself, and any other render goes to playOnRender.
 */
package com.lanvezo.dlna.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DeviceSelectClickListener implements View.OnClickListener {
	final DlnaController controller;

	DeviceSelectClickListener(DlnaController dlnaController) {
		controller = dlnaController;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/dlna/dmc/DlnaController$3", "onClick",
				"onClick(Landroid/view/View;)V");
		controller.deviceDialog.dismiss();

		// With nothing selected, the click only closes the dialog.
		if (controller.renderSelector.getSelectedRender() != null) {
			if ("my_phone_for_dlna".equals(controller.renderSelector.getSelectedRender().getUUID())) {
				controller.playOnPhone();
			} else {
				// Exceptions from playOnRender are printed and swallowed, so the dialog stays
				// closed and nothing plays.
				try {
					controller.playOnRender(controller.renderSelector.getSelectedRender());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
}
