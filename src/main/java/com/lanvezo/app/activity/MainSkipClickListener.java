package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

// 点击 跳过按钮
class MainSkipClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainSkipClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MainActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		// Only sets the flag; MainCountdownThread sees it within a second and sends message 2,
		// which enters main.
		this.activity.skipped = true;
	}

}
