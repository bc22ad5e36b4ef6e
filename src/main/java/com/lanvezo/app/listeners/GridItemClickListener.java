/*
 * Passes a grid tap, after reporting it to MobileDispatcher, to GridAdapter's listener with the
 * cell position, unless the adapter is flagged disabled.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class GridItemClickListener implements View.OnClickListener {

	final GridAdapter owner;
	final int position;

	GridItemClickListener(final GridAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/GridAdapter$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only the disabled flag is checked, so the adapter's listener must be non-null whenever
        // disabled is false.
        if (!owner.disabled)
        	owner.listener.onItemClick(position);
    }

}
