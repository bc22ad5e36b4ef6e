/*
 * Handles the confirm click on CodeScanActivity: after reporting the view to
 * MobileDispatcher.monitorListener, it calls ActivityTracker.finishAll and then finishes this
 * activity.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

    /**
     * 设置确定按钮点击事件
     */
class CodeScanConfirmListener implements View.OnClickListener {
     final CodeScanActivity activity;

     CodeScanConfirmListener(CodeScanActivity activity)
    {
        this.activity = activity;
    }

     public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/CodeScanActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // finishAll is called before this activity's own finish, and this screen is then closed
        // explicitly.
        ActivityTracker.finishAll();
        activity.finish();
    }
}
