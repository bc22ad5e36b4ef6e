/*
 * Top-bar click handler for BaseActivity. It reports the click to MobileDispatcher and then starts
 * CodeScanActivity.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan button that opens the code scanner.
 */
class TopBarScanClickListener implements View.OnClickListener {
	final BaseActivity activity;
	
	TopBarScanClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Monitoring runs before the intent is built, so a click is reported even if starting the
		// scanner fails.
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BaseActivity$3", "onClick",
				"onClick(Landroid/view/View;)V");
		// The intent is built from the activity's mContext field rather than from the activity
		// itself.
		Intent intent = new Intent(activity.mContext, CodeScanActivity.class);
		// The activity starts the scanner in its own task stack, with no request code and no
		// result expected.
		activity.startActivity(intent);
	}
}
