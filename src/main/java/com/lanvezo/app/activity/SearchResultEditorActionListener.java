/*
 * Handles the soft keyboard's search key for SearchResultActivity by copying the edit box text
 * into the activity's keyword and resetting pageIndex. It then either passes an empty query to
 * EditTextUtil or starts the activity's search at page 1.
 */
package com.lanvezo.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanvezo.app.util.EditTextUtil;
import com.lanvezo.app.util.StringUtil;

//软键盘搜索
class SearchResultEditorActionListener implements TextView.OnEditorActionListener {

	final SearchResultActivity activity;
	SearchResultEditorActionListener(SearchResultActivity act){
		activity = act;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled. Other actions return false, so default handling runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// keyword is overwritten before the empty check, so an empty entry still replaces the
			// previous keyword.
			activity.keyword = activity.searchEdit.getText().toString();
			// Every new search restarts at page 1.
			activity.pageIndex = 1;
			String queryString = activity.keyword;
			// An empty query is consumed by returning true. A non-empty query returns false, so
			// default handling also runs.
			if (StringUtil.isEmpty(queryString)) {
				EditTextUtil.handleEmptyInput(activity.searchEdit,
						activity.emptyQueryArg);
				return true;
			} else {
				// The call uses the pageIndex just reset, so a new query never continues the
				// previous query's paging.
				activity.search(queryString, activity.pageIndex);
			}
			return false;
		}
		return false;
	}
}
