/*
 * Checks the registration form on click. It either shows a hint dialog for the first field that
 * fails or starts registration through activity.doRegister. The click is first reported to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class RegisterValidateListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterValidateListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/RegisterActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // Checks run in the order phone, password, code, and only the first failure is shown. For
        // example, a valid phone with a bad password shows "密码不符合规则" (password breaks the rules),
        // and the code is never checked.
        if (!StringUtil.isMobile(activity.phoneInput.getText().toString()))
        {
            new UserHintDialog(RegisterActivity.context, "手机号不合法", "请重新输入").show();
        }
        else if (!StringUtil.isValidPassword(activity.passwordInput.getText().toString()))
        {
            new UserHintDialog(RegisterActivity.context, "密码不符合规则", "请重新设置").show();
        }
        else if (StringUtil.isEmpty(activity.codeInput.getText().toString()))
        {
            new UserHintDialog(RegisterActivity.context, "验证码不能为空", "请填写验证码").show();
        }
        else
        {
            // Reached only when the phone passes isMobile, the password passes isValidPassword and
            // the code is not empty.
            activity.doRegister();
        }
    }
    
}
