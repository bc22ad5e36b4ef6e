/*
 * Flips the push notification setting stored in SharedData on each tap of the push row, swapping
 * the icon and starting or stopping JPush to match.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.R;
import com.lanvezo.app.jpush.JPushTool;
import com.lanvezo.app.util.SharedData;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PushToggleListener implements View.OnClickListener {

	final SettingActivity activity;
	PushToggleListener(SettingActivity act){
		activity = act;
	}
	
	public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // The stored flag, not the icon, decides which way the toggle goes.
        if (SharedData.getInstance().isPushOn()) {
            SharedData.getInstance().setPushOn(false);
            activity.pushIcon.setImageResource(R.drawable.set_icon);
            JPushTool.stopJPush();
        } else {
            SharedData.getInstance().setPushOn(true);
            activity.pushIcon.setImageResource(R.drawable.set_icon_f);
            // Turning push on calls initJPush before resumeJPush, while turning it off only calls
            // stopJPush.
            JPushTool.initJPush();
            JPushTool.resumeJPush();
        }
    }
}
