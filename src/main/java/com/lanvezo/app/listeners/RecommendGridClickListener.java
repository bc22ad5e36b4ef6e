/*
 * Forwards a tap on a recommendation grid cell to RecommendGridAdapter's listener with the cell
 * position fixed at construction, after reporting the view to MobileDispatcher.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class RecommendGridClickListener implements View.OnClickListener {

	final RecommendGridAdapter owner;
	final int position;

	RecommendGridClickListener(final RecommendGridAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		List<Object> args = new ArrayList<>();
		args.add(v);
		MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/RecommendGridAdapter$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// A null listener drops the tap after it has been reported.
		if (null != owner.listener)
			owner.listener.onItemClick(position);
	}

}
