/*
 * Acts as the OK button of the onJsConfirm dialog. It reports the click, dismisses the
 * ActivityTracker dialog and confirms the JsResult, so the page's confirm call returns true.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.webkit.JsResult;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ExchangePortConfirmOkListener implements View.OnClickListener {

    final ExchangePortChromeClient parent;
    final JsResult result;

    ExchangePortConfirmOkListener(ExchangePortChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ExchangePortActivity$2$2", "onClick",
                "onClick(Landroid/view/View;)V");
        ActivityTracker.dismiss();
        // ExchangePortConfirmCancelListener holds this same JsResult, and only the clicked
        // button's listener answers it.
        result.confirm();
    }
}
