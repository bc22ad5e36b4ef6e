/*
 * Clears the history screen when its clear button is tapped: the click is first passed to
 * MobileDispatcher.monitorListener, then the activity's clearHistory runs.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击“清空”按钮 事件
 */
class HistoryClearClickListener implements View.OnClickListener {

	final HistoryActivity activity;
	
	HistoryClearClickListener(HistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/HistoryActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		// An empty historyList skips clearHistory, so tapping clear with nothing listed does
		// nothing.
		if(this.activity.historyList.size() > 0){
			this.activity.clearHistory();
		}
	}

}
