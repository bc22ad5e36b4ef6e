/*
 * Empties the search box when the clear control is clicked, after reporting the click to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchClearTextListener implements View.OnClickListener
{
    final SearchActivity activity;
    
    SearchClearTextListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // Setting empty text counts as an edit, so the box's text watchers fire as for any other
        // change.
        activity.searchInput.setText("");
    }

}
