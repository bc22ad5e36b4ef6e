/*
 * Handles taps on the gender row by reporting the click and opening a SexDialog. The selection
 * comes back through MeDetailGenderPickListener, which writes it into the activity's genderView.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.SexDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class MeDetailGenderClickListener implements View.OnClickListener {

	final MeDetailActivity activity;
	
	MeDetailGenderClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$6", "onClick",
				"onClick(Landroid/view/View;)V");
		// The pick listener gets this object so that it can reach activity.genderView.
		SexDialog sexDialog = new SexDialog(MeDetailActivity.context, new MeDetailGenderPickListener(this));
		sexDialog.show();
	}
	
}
