/*
 * Closes the settings screen when its back button is tapped, after reporting the click to
 * MobileDispatcher.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SettingFinishListener implements View.OnClickListener {

	final SettingActivity activity;
	SettingFinishListener(SettingActivity act){
		activity = act;
	}
	
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$9", "onClick",
                "onClick(Landroid/view/View;)V");
        // Any result set earlier, such as RESULT_OK after logout, is delivered to the calling
        // activity when this one finishes.
        activity.finish();
    }
}
