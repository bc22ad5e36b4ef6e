/*
 * Handles the confirm click on ChangePwdActivity: after reporting the view to
 * MobileDispatcher.monitorListener, it validates both password fields and starts the change only
 * when both pass.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
    * 设置确定按钮点击事件
    */
 class ChangePwdSubmitListener implements View.OnClickListener {
        final ChangePwdActivity activity;

        ChangePwdSubmitListener(ChangePwdActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ChangePwdActivity$3", "onClick",
                    "onClick(Landroid/view/View;)V");
            // The old password is checked first and the new one second, each with
            // StringUtil.isValidPassword. The first failure shows the same UserHintDialog and
            // returns without calling startChangePwd.
            if(!StringUtil.isValidPassword(activity.oldPwdInput.getText().toString()))
                (new UserHintDialog(activity.activity, "\u5BC6\u7801\u4E0D\u7B26\u5408\u89C4\u5219", "\u8BF7\u91CD\u65B0\u8BBE\u7F6E")).show();
            else
            if(!StringUtil.isValidPassword(activity.newPwdInput.getText().toString()))
                (new UserHintDialog(activity.activity, "\u5BC6\u7801\u4E0D\u7B26\u5408\u89C4\u5219", "\u8BF7\u91CD\u65B0\u8BBE\u7F6E")).show();
            else
            {
                activity.startChangePwd();
            }
        }
}
