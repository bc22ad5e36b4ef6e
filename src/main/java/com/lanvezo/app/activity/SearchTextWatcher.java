package com.lanvezo.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

class SearchTextWatcher implements TextWatcher
{
    final SearchActivity activity;
    
    SearchTextWatcher(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // This runs before the edit, so it sees the old text; afterTextChanged sets both again
        // from the new text. Whitespace-only text counts as empty.
        if (activity.searchInput.getText().toString().trim().length() > 0)
        {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }
        else
        {
            activity.clearButton.setVisibility(View.GONE);
            activity.searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // This runs after the edit, so the clear button and the keyboard action follow the new text.
        if (activity.searchInput.getText().toString().trim().length() > 0)
        {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }
        else
        {
            activity.clearButton.setVisibility(View.GONE);
            activity.searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

}
