/*
 * Records which episode row was tapped in PlayerActivity's selection list. The tap's parent, view,
 * position and id go to MobileDispatcher.monitorListener first. The position is then stored as
 * selectedIndex, and the adapter is told to redraw.
 */
package com.lanvezo.player;

import android.view.View;
import android.widget.AdapterView;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PlayerEpisodeItemClickListener implements AdapterView.OnItemClickListener {
	final PlayerActivity activity;

	PlayerEpisodeItemClickListener(PlayerActivity playerActivity) {
		activity = playerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(parent);
		_array.add(view);
		_array.add(position);
		_array.add(id);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/PlayerActivity$14", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// Only marks the tapped position and redraws the list. Playback does not start here;
			// PlayerEpisodePlayClickListener reads selectedIndex.
			activity.selectedIndex = position;
			// notifyDataSetChanged makes the list rebind its rows against the new selectedIndex;
			// without it the old marking stays on screen.
			activity.selectionAdapter.notifyDataSetChanged();

	}
}
