/*
 * Closes the nickname and avatar screen when its back button is tapped, after reporting the click
 * to MobileDispatcher; nothing typed into the screen is saved.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

//设置返回键
class SetNickNameCancelListener implements View.OnClickListener {

	final SetNickNameAndAvatarActivity activity;
	SetNickNameCancelListener(SetNickNameAndAvatarActivity act) {
		activity = act;
	}

	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SetNickNameAndAvatarActivity$3", "onClick",
				"onClick(Landroid/view/View;)V");
		activity.finish();
	}
}
