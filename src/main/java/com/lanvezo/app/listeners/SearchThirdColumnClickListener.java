/*
 * Forwards a tap on the last of three cells in a search result row to SearchListAdapter's
 * listener, sending the matching element of the adapter's flat items list after reporting the view
 * to MobileDispatcher.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchThirdColumnClickListener implements View.OnClickListener {

	final SearchListAdapter adapter;
	final int position;

	SearchThirdColumnClickListener(final SearchListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Row position 4 maps to items index 14 (4 * 3 + 2), so items needs a full third entry for
	 * that row.
	 */
	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/SearchListAdapter$3", "onClick",
				"onClick(Landroid/view/View;)V");
		// items hold three entries per row
		if (null != adapter.listener)
			adapter.listener.onItemClick(adapter.items.get(position * 3 + 2));
	}

}
