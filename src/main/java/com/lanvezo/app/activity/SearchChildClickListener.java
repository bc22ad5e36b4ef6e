/*
 * Handles taps on child rows of the search screen's expandable list. All five callback arguments
 * go to MobileDispatcher.monitorListener. A tap in group 0 searches for that row's text, and taps
 * in other groups do nothing more.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchChildClickListener implements ExpandableListView.OnChildClickListener
{
    final SearchActivity activity;
    
    SearchChildClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, 
        View v,
        int groupPosition, 
        int childPosition, 
        long id)
    {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(v);
        list.add(Integer.valueOf(groupPosition));
        list.add(Integer.valueOf(childPosition));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$4", "onChildClick",
                "onChildClick(Landroid/widget/ExpandableListView;Landroid/view/View;IIJ)Z");
        if (groupPosition == 0)
        {
            // The keyword comes from the row's R.id.search_list_item_txt view, so every group-0
            // child layout needs that TextView.
            TextView textName = (TextView) v.findViewById(R.id.search_list_item_txt);
            activity.keyword = textName.getText().toString();
            activity.performSearch();
        }

        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }

}
