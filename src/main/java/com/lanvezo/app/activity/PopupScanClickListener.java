/*
 * Scan entry of a popup menu on a BaseActivity: it reports the click, dismisses the popup and
 * opens CodeScanActivity. The popup is bound at construction, so each popup needs its own listener
 * instance.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PopupScanClickListener implements View.OnClickListener {

	final PopupWindow popup;
	final BaseActivity activity;

	PopupScanClickListener(BaseActivity activity, PopupWindow popup){
		this.activity = activity;
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BaseActivity$2", "onClick",
				"onClick(Landroid/view/View;)V");
		// The popup is dismissed before the scanner starts, so it does not stay open behind it or
		// on return.
		this.popup.dismiss();
		// The intent is built on the activity's mContext but started by the activity itself.
		Intent intent = new Intent(activity.mContext, CodeScanActivity.class);
		this.activity.startActivity(intent);
	}
}
