/*
 * Shows the search box's clear button only while the box holds non-blank text.
 */
package com.lanvezo.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//搜索框监听
class SearchInputWatcher implements TextWatcher {

	final SearchResultActivity activity;
	SearchInputWatcher(SearchResultActivity act) {
		activity = act;
	}

	public void afterTextChanged(Editable arg0) {

		// Whitespace-only text counts as empty, so the clear button is hidden.
		if (!(activity.searchEdit.getText().toString().trim().length() > 0)) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Runs before the edit is applied, so it reads the old text; afterTextChanged then sets the
	 * final visibility from the new text.
	 */
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		if (activity.searchEdit.getText().toString().trim().length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
	/**
	 * Left empty because the other two callbacks already handle the button's visibility.
	 */
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}
}
