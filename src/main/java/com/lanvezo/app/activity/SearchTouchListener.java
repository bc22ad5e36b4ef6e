/*
 * Hides the soft keyboard on SearchActivity when the watched view is touched, after passing the
 * view and the motion event to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.lanvezo.app.util.EditTextUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchTouchListener implements View.OnTouchListener
{
    final SearchActivity activity;
    
    SearchTouchListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$3", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        // The result of EditTextUtil.hideActivitySoftInput is returned as is, so that call decides
        // whether the touch is consumed.
        return EditTextUtil.hideActivitySoftInput(activity);
    }

}
