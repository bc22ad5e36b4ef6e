/*
 * Submits typed feedback from the free-text dialog. A click whose text holds nothing but spaces
 * only shows a toast and leaves the dialog open. Otherwise the dialog is dismissed, the keyboard
 * hidden, a loading dialog shown, and the text sent to the feedback URL through getContent.
 */
package com.lanvezo.player;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.util.EditTextUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
    final BasePlayerActivity activity;
    final EditText editText;
    final Context context;
    final ActionDialog dialog;

    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$16", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only the space character is stripped for this check, so text made only of tabs or
        // newlines passes; the text later sent keeps its spaces.
        if(editText.getText().toString().replace(" ", "").length() == 0)
        {
            ToastUtil.show(context, "\u8BF7\u586B\u5199\u95EE\u9898\u8BE6\u60C5");
        } else
        {
            dialog.dismiss();
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            EditTextUtil.hideKeyboard(editText, context);
            LoadingDialogManager.showLoading(context, false);
            activity.getContent("https://api.videoapp.example/feedback", editText.getText().toString());
        }
    }

    FeedbackSubmitListener(BasePlayerActivity activity, EditText editText, Context context, ActionDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
    }
}
