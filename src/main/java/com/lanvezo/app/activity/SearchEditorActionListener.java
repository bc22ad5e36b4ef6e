/*
 * Starts a search when the keyboard's search action is pressed in the search box.
 */
package com.lanvezo.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanvezo.app.util.EditTextUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchActivity activity;
    
    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH))
        {
            activity.keyword = activity.searchInput.getText().toString();

            // A blank keyword, empty or spaces only, just hides the keyboard and returns true.
            // This consumes the action without a search, and activity.keyword keeps the blank
            // text.
            if (activity.keyword == null || activity.keyword.trim().equals(""))
            {
                EditTextUtil.hideKeyboard(activity.searchInput, activity.context);
                return true;
            }
            activity.performSearch();
        }
        // False is returned after a search and for any other action, so default editor handling
        // still runs.
        return false;
    }
}
