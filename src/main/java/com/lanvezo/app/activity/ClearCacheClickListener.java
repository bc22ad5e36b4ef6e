/*
 * Starts cache clearing when the clear-cache row is tapped: it shows the loading dialog and
 * schedules the activity's clearCacheRunnable on the shared SettingActivity handler.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.LoadingDialogManager;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

//清除缓存
class ClearCacheClickListener implements View.OnClickListener {

	final SettingActivity activity;
	ClearCacheClickListener(SettingActivity act){
		activity = act;
	}
	
	public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        LoadingDialogManager.showLoading(SettingActivity.sContext, false);
        // The runnable is posted with a 2000 ms delay rather than run here, so onClick returns at
        // once.
        SettingActivity.handler.postDelayed(activity.clearCacheRunnable, 2000L);
    }
}
