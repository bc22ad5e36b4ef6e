/*
 * Handles a tap on a search result row. It reports the tap, stores the chosen film's vid and
 * episode total on the activity, and asks NetworkPromptHelper to check the network with a
 * PlayConfirmListener that carries the title and small image URL. Playback starts when that
 * listener's onOk is called.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Item点击事件
 *
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;
	SearchResultItemClickListener(SearchResultActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchResultActivity$2", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Adapter positions run one ahead of programList, so position 3 reads programList.get(2).
		// All four reads below use the same offset; the header and footer rows are no film.
		if (position < 1 || position > activity.programList.size()) return;
		// vid and epTotal go into activity fields, which PlayConfirmListener reads later, while
		// title and imageUrl travel inside the listener itself.
		activity.vid = activity.programList.get(position - 1).getVid();
		activity.epTotal = activity.programList.get(position - 1).getEpTotal();
		final String imageUrl = activity.programList.get(position - 1).getSmall_image1();
		final String title = activity.programList.get(position - 1).getTitle();
		NetworkPromptHelper.checkNetworkPrompt(activity, new PlayConfirmListener(this, title, imageUrl));
	}
}
