/*
 * Receives the history adapter's callbacks for SearchActivity. It toggles the loading view,
 * searches for a keyword the user picks, and removes a keyword from both the stored history and
 * the list on screen.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.db.SearchHistoryStore;
import com.lanvezo.app.listeners.SearchHistoryAdapter;

class SearchHistoryListener implements SearchHistoryAdapter.SearchHistoryCallback
{
    final SearchActivity activity;
    
    SearchHistoryListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void setLoadingVisible(boolean visible)
    {
        if (visible)
        {
            activity.loadingView.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onKeywordSelected(String keyword)
    {
        // The keyword is stored on the activity before performSearch because that method takes no
        // argument.
        activity.keyword = keyword;

        activity.performSearch();
    }

    @Override
    public void onItemRemoved(int index)
    {
        // An index of -1 is ignored. Otherwise the keyword is read before removal so the store
        // knows which one to delete, and the same index then drops it from historyList before the
        // panel is redrawn.
        if (index != -1)
        {
            String keyword = activity.historyList.get(index);
            SearchHistoryStore.getInstance().removeKeyword(keyword);
            activity.historyList.remove(index);
            activity.historyPanel.updateHistory(activity.historyList, activity.historyListView);
        }
    }

}
