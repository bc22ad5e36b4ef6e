/*
 * Handles the cancel click on CodeScanActivity: it reports the view to
 * MobileDispatcher.monitorListener under a fixed tag and then finishes the activity.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
     * 设置取消按钮点击事件
     */
class CodeScanCloseListener implements View.OnClickListener {
    final CodeScanActivity activity;

     CodeScanCloseListener(CodeScanActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/CodeScanActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }

}
