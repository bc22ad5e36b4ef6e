/*
 * Handles the OK button of the web page's leave-page confirmation: it reports the tap to the
 * monitoring agent, closes the dialog through ActivityTracker and confirms the JsResult so the
 * page may unload.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.webkit.JsResult;

import com.lanvezo.app.dialog.ActivityTracker;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class JsBeforeUnloadOkListener implements View.OnClickListener {
    final WebViewActivity.MyWebChromeClient chromeClient;
    final JsResult result;

    JsBeforeUnloadOkListener(WebViewActivity.MyWebChromeClient c, JsResult r) {
        chromeClient = c;
        result = r;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/WebViewActivity$MyWebChromeClient$3", "onClick",
                "onClick(Landroid/view/View;)V");
        ActivityTracker.dismiss();
        // The page waits on this result until it is confirmed or cancelled.
        result.confirm();
    }
}
