/*
 * Builds and shows the logout confirmation dialog when the logout row in settings is tapped. The
 * dialog gets a transparent window background, a message view inflated from text_dialog, an OK
 * button wired to ConfirmLogoutListener and a cancel button wired to CancelLogoutListener. Both of
 * those listeners hold this listener and the dialog, so they can reach the activity and dismiss
 * the dialog.
 */
package com.lanvezo.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class LogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;
	LogoutClickListener(SettingActivity act){
		activity = act;
	}
	
	public void onClick(View arg0) {
		List<Object> list = new ArrayList<>();
		list.add(arg0);
		MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SettingActivity$8", "onClick",
				"onClick(Landroid/view/View;)V");
		final ActionDialog dialog = new ActionDialog(SettingActivity.sContext);
        dialog.setTitle("退出登录");
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setPositiveButton("确定", new ConfirmLogoutListener(LogoutClickListener.this, dialog));
        dialog.setNegativeButton("取消", new CancelLogoutListener(LogoutClickListener.this, dialog));
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the view is handed to setView.
        View view = inflater.inflate(R.layout.text_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // The message says service will be reduced after logout and asks the user to confirm.
        textView.setText("退出登录后，Vistaplay不能为您提供更优质的服务\n\n确定要退出么？");
        dialog.setView(view);
        dialog.show();

	}
}
