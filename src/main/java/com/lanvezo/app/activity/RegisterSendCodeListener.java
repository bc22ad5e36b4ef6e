/*
 * Send-code button of the registration screen: after reporting the click to MobileDispatcher, it
 * checks the phone field with StringUtil.isMobile and either asks
 * RegisterActivity.requestVerifyCode for a code or shows a hint dialog.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class RegisterSendCodeListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterSendCodeListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/RegisterActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // A verification code is requested only for a number that StringUtil.isMobile
        // accepts. Otherwise a hint dialog asks for re-entry and nothing is sent.
        if (StringUtil.isMobile(activity.phoneInput.getText().toString()))
        {
            activity.requestVerifyCode();
        }
        else
        {
            // The dialog uses the static RegisterActivity.context, which onCreate set to the
            // registration screen.
            new UserHintDialog(RegisterActivity.context, "手机号不合法", "请重新输入").show();
        }
    }
    
}
