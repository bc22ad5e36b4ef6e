/*
 * Deletes one history entry when its delete control is tapped. The favId comes from historyList at
 * the index stored in the clicked view's tag. The entry at the constructor's position is removed
 * from the opened historyStore, the favId is sent through getContent to /delhistory.php, and the
 * shared list adapter is told to redraw.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.model.FavItem;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独删除一条记录
 */
class HistoryDeleteClickListener implements View.OnClickListener {

	final HistoryActivity.HistoryAdapter adapter;
	final int position;
	
	HistoryDeleteClickListener(HistoryActivity.HistoryAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/HistoryActivity$HistoryAdapter$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// The tag must hold an Integer: a missing tag fails on unboxing, and any other type fails
		// the cast.
		final int pos = (Integer) v.getTag();
		
		// The tag index and the constructor's position are separate values, each feeding a
		// different step.
		FavItem bean = (FavItem) this.adapter.activity.historyList.get(pos);
		
		this.adapter.activity.historyStore.open();
		this.adapter.activity.historyStore.remove(this.position);
		this.adapter.activity.historyStore.delete(this.position);
		
		this.adapter.activity.getContent("/delhistory.php", "" + bean.favId);
		this.adapter.activity.adapter.notifyDataSetChanged();
		
	}
	
}
