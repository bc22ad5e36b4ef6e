/*
 * Reports a navigation cell tap to MobileDispatcher, then passes the cell index parsed from the
 * view's tag to NaviAdapter's listener.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class NaviCellClickListener implements View.OnClickListener {

	final NaviAdapter owner;

	NaviCellClickListener(final NaviAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/NaviAdapter$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// The tag is parsed only when a listener is set, and nothing here catches the
		// NumberFormatException a non-numeric tag would raise.
		if (null != owner.listener)
			owner.listener.cellClick(Integer.parseInt(v.getTag().toString()));
	}

}
