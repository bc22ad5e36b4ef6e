/*
 * Receives the answer from the network prompt raised by SearchResultItemClickListener: on OK it
 * plays the chosen program, and on cancel it does nothing.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.dialog.ConfirmListener;

/**
 * 提示框确认后播放所选节目
 *
 */
class PlayConfirmListener implements ConfirmListener {

	final SearchResultItemClickListener owner;
	final String title;
	final String imageUrl;
	PlayConfirmListener(SearchResultItemClickListener o, String t, String iu){
		owner = o;
		title = t;
		imageUrl = iu;
	}
	
	@Override
	public void onCancel() {}

	@Override
	public void onOk() {
		// The vid is read from the activity when OK is pressed, not captured at the time the item
		// was tapped.
		owner.activity.playProgram(owner.activity.vid, title, imageUrl);
	}
}
