/*
 * Validates the bind-mobile form before submitting it. After passing the click to MobileDispatcher
 * it checks, in order, the mobile number, the password and the verification code of the held
 * BindMobileActivity. It calls bindMobile only when all three pass.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

class BindMobileSubmitListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BindMobileActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    BindMobileSubmitListener(BindMobileActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BindMobileActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // Checking stops at the first failure, which gets its own hint dialog. For example, a
        // valid number with a rejected password shows only the password hint and leaves the code
        // unchecked.
        if (!StringUtil.isMobile(activity.mobileEdit.getText().toString())) {
            // 手机号不合法
            new UserHintDialog(BindMobileActivity.context, "手机号不合法", "请重新输入").show();
            return;
        } else if (!StringUtil.isValidPassword(activity.passwordEdit.getText().toString())) {
            // 密码验证
            new UserHintDialog(BindMobileActivity.context, "密码不符合规则", "请重新设置").show();
            return;
        } else if (StringUtil.isEmpty(activity.codeEdit.getText().toString())) {
            // The code is only tested for emptiness; its content is not checked before bindMobile.
            new UserHintDialog(BindMobileActivity.context, "验证码不能为空", "请填写验证码").show();
            return;
        }
        
        activity.bindMobile();
    }

}
