/*
 * Closes the order list screen when its close control is clicked. The click and its view are first
 * passed to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class OrderListCloseListener implements View.OnClickListener
{
    final OrderListActivity activity;
    
    OrderListCloseListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/OrderListActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // Runs after the report, so the click is recorded before the activity finishes.
        activity.finish();
    }   
}
