/*
 * Turns logout result messages into toasts and hides the loading dialog. A message with what 1
 * shows success, and what 2 shows failure with msg.obj, which must be a String, in brackets.
 */
package com.lanvezo.app.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.ToastUtil;

final class LogoutHandler extends Handler {

	@Override
    public void handleMessage(Message msg) {
    	// Any other message code leaves both the toast and the loading dialog alone.
    	switch (msg.what) {
        case 1:
            ToastUtil.show(SettingActivity.sContext, "注销成功");
            LoadingDialogManager.hideLoading();
            break;
        case 2:
        	String str = (String) msg.obj;
            ToastUtil.show(SettingActivity.sContext, "注销失败[" + str + "]");
            LoadingDialogManager.hideLoading();
            break;
        }
    }
}
