/*
 * Click handler for the mobile-data reminder row of SettingActivity. It reports the click to
 * MobileDispatcher, then flips the stored flag and repaints that row's icon through the activity's
 * dataReminderIcon field.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.R;
import com.lanvezo.app.util.SharedData;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SettingDataReminderListener implements View.OnClickListener {

	final SettingActivity activity;
	SettingDataReminderListener(SettingActivity act){
		activity = act;
	}
	
	public void onClick(View v) {
		// The clicked view goes into a list for the MobileDispatcher call, which runs before the
		// toggle on every click.
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		// Same pattern for the second setting: the flag and the icon always change together,
		// set_icon meaning off and set_icon_f meaning on.
		if (SharedData.getInstance().isMobileDataReminder()) {
            // SharedData is read once for the test and fetched again for the write, so both calls
            // go to the same instance.
            SharedData.getInstance().setMobileDataReminder(false);
            activity.dataReminderIcon.setImageResource(R.drawable.set_icon);
        } else {
            SharedData.getInstance().setMobileDataReminder(true);
            activity.dataReminderIcon.setImageResource(R.drawable.set_icon_f);
        }
	}
}
