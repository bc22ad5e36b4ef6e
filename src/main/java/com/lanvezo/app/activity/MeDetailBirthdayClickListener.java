/*
 * Handles taps on the birthday row by reporting the click and then opening a DatePickDialog. The
 * chosen date returns through BirthdayDateListener, which reaches the activity through this
 * listener's activity field.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.datepicker.DatePickDialog;

class MeDetailBirthdayClickListener implements View.OnClickListener {

	final MeDetailActivity activity;
	
	MeDetailBirthdayClickListener(MeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/MeDetailActivity$5", "onClick",
				"onClick(Landroid/view/View;)V");
		// The current birthday text is passed as the dialog's starting value, so the picker opens
		// on the date already shown.
		DatePickDialog dateDialog = new DatePickDialog(activity, new BirthdayDateListener(this), "日期选择", "确定", "取消", activity.birthdayView.getText().toString());
		dateDialog.show();
	}
}
