/*
 * Submit button of the migration screen: it reports the click, checks that both input fields are
 * non-empty, and only then hands over to BasketballUserActivity.sendToMigration. Each failed check
 * shows a UserHintDialog and ends the handler.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Requires a non-empty username and a non-empty password before migrating. The username is checked
 * first, so at most one hint dialog shows per tap.
 */
class MigrationSubmitListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BasketballUserActivity activity;

    /**
     * Constructor.
     */
    MigrationSubmitListener(BasketballUserActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BasketballUserActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // The text is not trimmed here; StringUtil.isEmpty alone decides what counts as empty.
        if (StringUtil.isEmpty(activity.usernameEdit.getText().toString())) {
            // 用户名为空
            new UserHintDialog(activity.context, "用户名为空", "请重新输入").show();
            return;
        } else if (StringUtil.isEmpty(activity.passwordEdit.getText().toString())) {
            // 密码为空
            new UserHintDialog(activity.context, "密码为空", "请重新输入").show();
            return;
        }
        // Reached only when both fields have text. No format or length check is made here.
        activity.sendToMigration();
    }

}
