/*
 * Runs a search for the text in the search box when the search button is clicked, after reporting
 * the click to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchButtonClickListener implements View.OnClickListener
{
    final SearchActivity activity;
    
    SearchButtonClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$9", "onClick",
                "onClick(Landroid/view/View;)V");
        // performSearch takes no argument, so the keyword goes through activity.keyword, which is
        // set first. Unlike the keyboard action, this path does not skip a blank box.
        activity.keyword = activity.searchInput.getText().toString();
        activity.performSearch();
    }

}
