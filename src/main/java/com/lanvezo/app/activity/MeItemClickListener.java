/*
 * Handles row clicks in the Me screen's list. It reports the click and passes only the tapped
 * position to MeActivity.handleItemClick.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeItemClickListener implements AdapterView.OnItemClickListener {
	final MeActivity activity;
	
	MeItemClickListener(MeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// All four callback arguments are passed to monitorListener in order: parent, view,
		// position, id.
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(position);
		list.add(id);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeActivity$1", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		activity.handleItemClick(position);
	}
}
