/*
 * Lays out search-result films three per row from the public items list. Callers fill that list
 * directly and then must call notifyDataSetChanged themselves. getView fills each of a row's three
 * cells from the item at position*3 + column and hides cells past the end. Titles get a per-column
 * click listener holding the row position, and tags get a SearchTagClickListener that reads the
 * item index from the view tag.
 */
package com.lanvezo.app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;

import java.util.ArrayList;
import java.util.List;

/** Films three to a row, each with its title (opens it) and its tag (searches the tag). */
public class SearchListAdapter extends BaseAdapter {

    public interface OnSearchItemListener {
        void onItemClick(JsonNode item);

        void onTagClick(int index);
    }

    /**
     * The three arrays are indexed by column, so the cell, title and tag of one column share an
     * index.
     */
    private static final int[] CELLS = {R.id.search_cell1, R.id.search_cell2, R.id.search_cell3};
    private static final int[] TITLES = {R.id.search_cell_title1, R.id.search_cell_title2, R.id.search_cell_title3};
    private static final int[] TAGS = {R.id.search_cell_tag1, R.id.search_cell_tag2, R.id.search_cell_tag3};

    private final Context context;
    public final List<JsonNode> items = new ArrayList<>();
    public OnSearchItemListener listener;

    public SearchListAdapter(Context context, OnSearchItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 items give (7+2)/3 = 3 rows, the last holding one film, and 0 items give 0
        // rows.
        return (items.size() + 2) / 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the first film of the row, not the whole row.
        return items.get(position * 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.misc_search_films_row, parent, false);
        }
        for (int column = 0; column < 3; column++) {
            int index = position * 3 + column;
            // INVISIBLE rather than GONE keeps the space of empty cells, so a short last row stays
            // aligned with the full rows above it.
            view.findViewById(CELLS[column]).setVisibility(index < items.size() ? View.VISIBLE : View.INVISIBLE);
            if (index >= items.size()) {
                continue;
            }
            TextView title = (TextView) view.findViewById(TITLES[column]);
            title.setText(items.get(index).path("title").asText());
            title.setOnClickListener(column == 0 ? new SearchFirstColumnClickListener(this, position)
                    : column == 1 ? new SearchSecondColumnClickListener(this, position)
                    : new SearchThirdColumnClickListener(this, position));
            TextView tag = (TextView) view.findViewById(TAGS[column]);
            tag.setText(items.get(index).path("tag").asText());
            // The tag is the film's index in items, e.g. row 2 column 1 gives "7".
            tag.setTag(String.valueOf(index));
            tag.setOnClickListener(new SearchTagClickListener(this));
        }
        return view;
    }
}
