/*
 * Closes the search screen when its close control is clicked. The click and its view are first
 * reported to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchCloseListener implements View.OnClickListener
{
    final SearchActivity activity;
    
    SearchCloseListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$12", "onClick",
                "onClick(Landroid/view/View;)V");
        // Runs after the report, so the click is recorded before the activity finishes.
        activity.finish();
    }
}
