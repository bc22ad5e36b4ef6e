/*
 * Checks the feedback text and submits it. Empty input shows a toast; otherwise the keyboard is
 * hidden, the loading dialog is shown and FeedbackActivity.getContent is called with the feedback
 * endpoint.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.EditTextUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FeedbackActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only plain spaces are removed before the length check, so "   " becomes "" with length 0
        // and is rejected, while tabs or newlines still count as content.
        if(activity.contentEdit.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.show(activity.context, "请输入反馈内容");
        } else {
            EditTextUtil.hideKeyboard(activity.contentEdit, activity.context);
            // This listener shows the loading dialog but never hides it.
            LoadingDialogManager.showLoading(activity.context, false);
            activity.getContent("https://api.service.example/feedback");
        }
    }
}
