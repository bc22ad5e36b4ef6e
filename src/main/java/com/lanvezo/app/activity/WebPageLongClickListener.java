/*
 * Long-click handler for WebPageActivity that reports the gesture to monitoring and then swallows
 * it.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class WebPageLongClickListener implements View.OnLongClickListener {
    final WebPageActivity activity;

    WebPageLongClickListener(WebPageActivity a) {
        activity = a;
    }

    @Override
    public boolean onLongClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/WebPageActivity$1", "onLongClick",
                "onLongClick(Landroid/view/View;)Z");
        // Returning true stops the view's default long-press handling, such as the web view's text
        // selection or context menu.
        return true;    //consume the long click
    }
}
