/*
 * Long-press listener for the activity page. It only passes the view to
 * MobileDispatcher.monitorListener and returns true, so the long press counts as consumed.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class HuodongLongClickListener implements View.OnLongClickListener {

	final HuodongActivity activity;
	
	HuodongLongClickListener(HuodongActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/HuodongActivity$1", "onLongClick",
				"onLongClick(Landroid/view/View;)Z");
		return true;
	}

}
