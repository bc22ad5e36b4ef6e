/*
 * Touch listener on a WebViewActivity view that only reports each view and MotionEvent to
 * MobileDispatcher's monitoring.
 */
package com.lanvezo.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class WebViewTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;

    WebViewTouchListener(WebViewActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/WebViewActivity$3", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        // Returning false leaves the event unconsumed, so the view still scrolls and handles taps
        // as usual.
        return false;
    }
}
