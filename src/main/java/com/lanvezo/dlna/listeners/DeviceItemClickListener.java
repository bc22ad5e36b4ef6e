/*
 * Handles a tap on a row of the render device list. The tap's four arguments are first reported to
 * MobileDispatcher.monitorListener. The row's item is then stored as the selected render on the
 * controller's renderSelector.
 */
package com.lanvezo.dlna.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

import middleware.dlna.RenderList;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final DlnaController controller;

	DeviceItemClickListener(DlnaController dlnaController) {
		controller = dlnaController;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(parent);
		_array.add(view);
		_array.add(position);
		_array.add(id);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/dlna/dmc/DlnaController$2", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// A row item that is not a RenderList throws ClassCastException, which is caught and
		// printed, so the earlier selection stays in place.
		try {
			RenderList render = (RenderList) parent.getItemAtPosition(position);
			controller.renderSelector.setSelectedRender(render);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
