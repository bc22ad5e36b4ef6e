/*
 * Reports a tap on a search tag to MobileDispatcher, then passes the tag number stored as the
 * view's tag to SearchListAdapter's listener.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchTagClickListener implements View.OnClickListener {

	final SearchListAdapter adapter;

	SearchTagClickListener(final SearchListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/SearchListAdapter$4", "onClick",
				"onClick(Landroid/view/View;)V");
		if (null != adapter.listener) {
			// The tag's text must be a decimal integer, or Integer.valueOf throws
			// NumberFormatException out of onClick.
			String s = v.getTag().toString();
			adapter.listener.onTagClick(Integer.valueOf(s));
		}
	}

}
