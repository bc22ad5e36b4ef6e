/*
 * Reports a tap on a ZbListAdapter grid cell to MobileDispatcher, then passes two integers read
 * from the view's tag to the adapter's listener.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZbGridClickListener implements View.OnClickListener {

	final ZbListAdapter owner;

	ZbGridClickListener(final ZbListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/ZbListAdapter$1", "onClick",
				"onClick(Landroid/view/View;)V");
		if (null != owner.listener) {
			// The tag must be an int[][] whose first row has at least two values; for example {{2,
			// 5}} sends onItemClick(2, 5), and any other tag type throws ClassCastException.
			int[][] tag = (int[][])v.getTag();
			owner.listener.onItemClick(tag[0][0], tag[0][1]);
		}
	}

}
