/*
 * Deletes all saved search history when clicked, after reporting the click to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.db.SearchHistoryStore;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchClearHistoryListener implements View.OnClickListener
{
    final SearchActivity activity;
    
    SearchClearHistoryListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$8", "onClick",
                "onClick(Landroid/view/View;)V");
        // The store, then the in-memory historyList, then the panel are cleared in that order, so
        // the panel is redrawn from a list that is already empty.
        SearchHistoryStore.getInstance().clearAll();
        activity.historyList.clear();
        activity.historyPanel.updateHistory(activity.historyList, activity.historyListView);
    }

}
