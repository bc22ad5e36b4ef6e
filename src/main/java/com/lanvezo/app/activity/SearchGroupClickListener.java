/*
 * Reports taps on group headers of the search screen's expandable list to
 * MobileDispatcher.monitorListener, passing all four callback arguments, and does nothing else.
 */
package com.lanvezo.app.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final SearchActivity activity;
    
    SearchGroupClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(v);
        list.add(Integer.valueOf(groupPosition));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$5", "onGroupClick",
                "onGroupClick(Landroid/widget/ExpandableListView;Landroid/view/View;IJ)Z");
        // Returning true consumes the click, so tapping a header never expands or collapses its
        // group.
        return true;
    }

}
