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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		List<Object> list = new ArrayList<>();
		list.add(arg0);
		list.add(arg1);
		list.add(Integer.valueOf(arg2));
		list.add(Long.valueOf(arg3));
		// Reports the click and its four arguments to the monitoring agent before any handling.
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchResultActivity$2", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Adapter positions run one ahead of programList, so position 3 reads programList.get(2).
		// All four reads below use the same offset; the header and footer rows are no film.
		if (arg2 < 1 || arg2 > activity.programList.size()) return;
		activity.vid = activity.programList.get(arg2 - 1).getVid();
		activity.epTotal = activity.programList.get(arg2 - 1).getEpTotal();
		final String imageUrl = activity.programList.get(arg2 - 1).getSmall_image1();
		final String title = activity.programList.get(arg2 - 1).getTitle();
		// vid and epTotal are stored on the activity now, but playback waits for the network
		// prompt to be confirmed.
		NetworkPromptHelper.checkNetworkPrompt(activity, new PlayConfirmListener(this, title, imageUrl));
	}
}
