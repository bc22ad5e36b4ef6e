/*
 * Checks the nickname field when submit is tapped: blank input only shows an empty-nickname toast,
 * and any other input goes to the activity's saveNickName.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

// 提交昵称，昵称为空时提示
class SetNickNameClickListener implements View.OnClickListener {

	final SetNickNameAndAvatarActivity activity;
	SetNickNameClickListener(SetNickNameAndAvatarActivity act) {
		activity = act;
	}

	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SetNickNameAndAvatarActivity$1", "onClick",
				"onClick(Landroid/view/View;)V");
		// The trimmed text is checked here, as SetNickNameTask sends the trimmed text.
		if (StringUtil.isEmpty(activity.nickNameEdit.getText().toString().trim())) {
			ToastUtil.show(activity.context,"昵称不能为空");
		} else {
			// The field itself keeps its leading and trailing spaces; only the check above uses
			// the trimmed copy.
			activity.saveNickName();
		}
	}
}
