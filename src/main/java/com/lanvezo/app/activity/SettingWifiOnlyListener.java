/*
 * Click handler for the Wi-Fi-only play row of SettingActivity. It reports the click to
 * MobileDispatcher and then toggles the stored flag together with the activity's wifiOnlyIcon.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.R;
import com.lanvezo.app.util.SharedData;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SettingWifiOnlyListener implements View.OnClickListener {

	final SettingActivity activity;
	SettingWifiOnlyListener(SettingActivity act){
		activity = act;
	}
	
    public void onClick(View v) {
        // The view is wrapped in a list only to hand it to MobileDispatcher; the toggle does not
        // use it.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        // Flips the stored flag and sets the icon to match: set_icon for off, set_icon_f for on.
        // Change both together, or the icon will stop matching the setting.
        if (SharedData.getInstance().isWifiOnlyPlay()) {
            SharedData.getInstance().setWifiOnlyPlay(false);
            activity.wifiOnlyIcon.setImageResource(R.drawable.set_icon);
        } else {
            SharedData.getInstance().setWifiOnlyPlay(true);
            activity.wifiOnlyIcon.setImageResource(R.drawable.set_icon_f);
        }
    }
    
}
