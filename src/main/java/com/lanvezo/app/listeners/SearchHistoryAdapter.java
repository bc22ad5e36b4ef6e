/*
 * Lists search-history keywords, each row with a title that runs the search again and a delete
 * button. updateHistory copies the keywords, attaches this adapter to the list view on first use
 * or refreshes it afterwards, then tells the callback to hide its loading view. Row clicks go
 * straight to the callback's onKeywordSelected and onItemRemoved.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;

import java.util.ArrayList;
import java.util.List;

/** The searched keywords: a tap searches a word again, its delete button removes it. */
public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * Implemented by the screen that owns the list. The adapter only forwards events and never
     * edits keywords itself, so a removal shows only after the next updateHistory.
     */
    public interface SearchHistoryCallback {
        void setLoadingVisible(boolean visible);

        void onKeywordSelected(String keyword);

        void onItemRemoved(int index);
    }

    private final Context context;
    private final SearchHistoryCallback callback;
    private List<String> keywords = new ArrayList<>();

    public SearchHistoryAdapter(Context context, SearchHistoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Shows keywords in listView; the loading view hides once the history is there. */
    public void updateHistory(List<String> keywords, ListView listView) {
        // Copied so that later changes to the caller's list do not alter the rows until the next
        // call.
        this.keywords = new ArrayList<>(keywords);
        if (listView.getAdapter() != this) {
            listView.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        callback.setLoadingVisible(false);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.misc_list_row, parent, false);
        }
        final String keyword = keywords.get(position);
        TextView title = (TextView) view.findViewById(R.id.misc_row_title);
        title.setText(keyword);
        title.setOnClickListener(v -> callback.onKeywordSelected(keyword));
        view.findViewById(R.id.misc_row_delete).setOnClickListener(v -> callback.onItemRemoved(position));
        return view;
    }
}
