/*
 * Guards the send-code button on the bind-mobile screen. After passing the click to
 * MobileDispatcher it reads the held activity's mobile field and asks for a code only when
 * StringUtil.isMobile accepts the text.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

class BindMobileSendCodeListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BindMobileActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    BindMobileSendCodeListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BindMobileActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // The text is read at click time. If isMobile rejects it, sendVerifyCode is skipped and a
        // hint dialog is shown instead, built on the static BindMobileActivity.context rather than
        // the held activity.
        if (StringUtil.isMobile(activity.mobileEdit.getText().toString())) {
            activity.sendVerifyCode();
        } else {
            // 手机号不合法
            new UserHintDialog(BindMobileActivity.context,
                    "手机号不合法", "请重新输入").show();
        }
    }

}
