/*
 * Takes the date picked in the birthday dialog and builds an unpadded year-month-day string. It
 * writes that string into the detail screen's birthday view only when StringUtil.isDateValid
 * accepts it, and otherwise shows a toast.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;

import net.simonvt.datepicker.DatePickDialog;

class BirthdayDateListener implements DatePickDialog.IgetDate {
	
	final MeDetailBirthdayClickListener outer;
	
	BirthdayDateListener(MeDetailBirthdayClickListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void getDate(int dyear, int dmonth, int dday) {
		// The month is stored plus one before it is used in the string, so a pick of (2020, 0, 5)
		// becomes "2020-1-5".
		outer.activity.month = dmonth + 1;
		String time = dyear + "-" + outer.activity.month + "-" + dday;
		if(StringUtil.isDateValid(time)) {
			outer.activity.birthdayView.setText(time);
		} else {
			ToastUtil.show(MeDetailActivity.context, "生日不能晚于当天");
		}
	}
}
