/*
 * Opens HistoryActivity from any BaseActivity when its history button is tapped, reporting the
 * click to MobileDispatcher first.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

//跳转
class OpenHistoryListener implements View.OnClickListener {

	final BaseActivity activity;

	OpenHistoryListener(BaseActivity o) {
		activity = o;
	}

	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BaseActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		// The intent is built from the activity's mContext field, while startActivity is called on
		// the activity itself.
		activity.startActivity(new Intent(activity.mContext,
				HistoryActivity.class));
	}
}
