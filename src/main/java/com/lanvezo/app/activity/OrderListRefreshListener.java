/*
 * Refresh button of the order list: it reports the click to MobileDispatcher, clears the
 * activity's selection and asks the activity to reload.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list refresh handler.
 */
class OrderListRefreshListener implements View.OnClickListener {
	final OrderListActivity activity;
	OrderListRefreshListener(OrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/OrderListActivity$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// The selection is cleared first, so refresh runs with nothing selected.
		activity.selected = null;
		// refresh does nothing while a load is running, but the selection is cleared either way.
		activity.refresh();
	}
}
