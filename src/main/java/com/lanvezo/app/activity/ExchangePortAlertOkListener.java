/*
 * Acts as the OK button of the dialog that ExchangePortChromeClient.onJsAlert shows. It reports
 * the click, dismisses the ActivityTracker dialog and confirms the page's JsResult.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.webkit.JsResult;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ExchangePortAlertOkListener implements View.OnClickListener {

    final ExchangePortChromeClient parent;
    final JsResult result;

    ExchangePortAlertOkListener(ExchangePortChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ExchangePortActivity$2$1", "onClick",
                "onClick(Landroid/view/View;)V");
        ActivityTracker.dismiss();
        // Until confirm is called, the page's JavaScript alert call does not return.
        result.confirm();
    }
}
