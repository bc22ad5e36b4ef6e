/*
 * Back-button handler for WebViewActivity. After reporting the click to MobileDispatcher it steps
 * back through the page history and finishes the screen only when no history is left.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/WebViewActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.goBackOrFinish();
    }
}
