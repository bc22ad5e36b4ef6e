/*
 * Runs the search page. onCreate binds the input, the history list, the hot list and the ad view,
 * attaches the listeners and starts SearchTask; onDestroy cancels that task. handleSearchResult
 * redraws the history panel and fills hotWords and filmAdapter.items, which the inner HotAdapter
 * shows as two expandable groups. A search, including a tapped film tag, ends in performSearch,
 * which saves a non-empty keyword to SearchHistoryStore and opens SearchResultActivity with it.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.bean.TaskResult;
import com.lanvezo.app.db.SearchHistoryStore;
import com.lanvezo.app.listeners.SearchHistoryAdapter;
import com.lanvezo.app.listeners.SearchListAdapter;

import java.util.ArrayList;
import java.util.List;

/** The search page: the input, the search history, hot words and hot films from the server, an ad. */
public class SearchActivity extends Activity implements SearchListAdapter.OnSearchItemListener {
    Context context;
    /**
     * The current search text; performSearch trims it and treats null as empty.
     */
    String keyword;
    EditText searchInput;
    View clearButton;
    View loadingView;
    ListView historyListView;
    SearchHistoryAdapter historyPanel;
    /**
     * Replaced, not changed in place, by performSearch with the store's latest list;
     * handleSearchResult redraws the panel from it.
     */
    List<String> historyList = new ArrayList<>();
    boolean searching;
    TaskResult taskResult;
    private SearchTask task;
    private View adView;
    private ExpandableListView hotListView;
    /**
     * Group 0 of HotAdapter reads this list; each successful result clears and refills it.
     */
    private final List<String> hotWords = new ArrayList<>();
    /**
     * Holds the hot films for group 1; HotAdapter hands counts, items and views for that group to
     * it.
     */
    private SearchListAdapter filmAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_search);
        context = this;
        searchInput = (EditText) findViewById(R.id.search_input);
        clearButton = findViewById(R.id.search_clear);
        loadingView = findViewById(R.id.search_loading);
        historyListView = (ListView) findViewById(R.id.search_history_list);
        adView = findViewById(R.id.search_ad);
        hotListView = (ExpandableListView) findViewById(R.id.search_hot_list);
        historyPanel = new SearchHistoryAdapter(this, new SearchHistoryListener(this));
        filmAdapter = new SearchListAdapter(this, this);
        // The hot list gets its adapter before any data arrives, so both groups start empty.
        hotListView.setAdapter(new HotAdapter());
        hotListView.setOnChildClickListener(new SearchChildClickListener(this));
        hotListView.setOnGroupClickListener(new SearchGroupClickListener(this));
        hotListView.setOnTouchListener(new SearchTouchListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new SearchClearTextListener(this));
        findViewById(R.id.search_history_clear).setOnClickListener(new SearchClearHistoryListener(this));
        findViewById(R.id.search_button).setOnClickListener(new SearchButtonClickListener(this));
        findViewById(R.id.search_close).setOnClickListener(new SearchCloseListener(this));
        // Kept in a field so onDestroy can cancel it.
        task = new SearchTask(this);
        task.execute();
    }

    @Override
    protected void onDestroy() {
        // true lets the running thread be interrupted, and after a cancel AsyncTask calls
        // onCancelled rather than onPostExecute once the page is gone.
        task.cancel(true);
        super.onDestroy();
    }

    /** Keeps the keyword in the history and shows its results. */
    void performSearch() {
        // A keyword of "  cat " becomes "cat"; a null or blank keyword becomes the empty string.
        String word = keyword == null ? "" : keyword.trim();
        // Only non-empty words enter the history; an empty word still opens the result page below.
        if (word.length() > 0) {
            SearchHistoryStore.getInstance().addKeyword(word);
            // The history is read back from the store after adding, so the panel shows the store's
            // order and contents.
            historyList = SearchHistoryStore.getInstance().getHistory("4");
            historyPanel.updateHistory(historyList, historyListView);
        }
        // Started on every call, with the trimmed word in the keyword extra that
        // SearchResultActivity reads.
        startActivity(new Intent(this, SearchResultActivity.class).putExtra("keyword", word));
    }

    /** The search page's data: hot words, hot films and the ad; null after a failed request. */
    void handleSearchResult(JsonNode data) {
        // Runs before the null check, so the history panel is drawn even when the request failed.
        historyPanel.updateHistory(historyList, historyListView);
        if (data == null) {
            return;
        }
        // Clearing first means a later result replaces the hot words instead of adding to them.
        hotWords.clear();
        for (JsonNode word : data.path("hot")) {
            hotWords.add(word.asText());
        }
        // filmAdapter itself is not notified; HotAdapter's notify below covers group 1, whose rows
        // come from filmAdapter.
        filmAdapter.items.clear();
        for (JsonNode film : data.path("films")) {
            filmAdapter.items.add(film);
        }
        ((HotAdapter) hotListView.getExpandableListAdapter()).notifyDataSetChanged();
        // Both groups are opened after each successful result, so words and films show without a
        // tap.
        hotListView.expandGroup(0);
        hotListView.expandGroup(1);
        // get rather than path, so a missing ad node reaches parseAdNode as null.
        AdMplus ad = AdHelper.parseAdNode(data.get("ad"));
        // The ad view is shown only for an ad whose getCu is non-null; otherwise it keeps its
        // layout visibility and gets no click listener.
        if (ad != null && ad.getCu() != null) {
            adView.setVisibility(View.VISIBLE);
            adView.setOnClickListener(new SearchAdClickListener(this, ad));
        }
    }

    @Override
    public void onItemClick(JsonNode film) {
        SearchResultActivity.openFilm(this, film.path("vid").asText(), film.path("title").asText(),
                film.path("small_image1").asText());
    }

    @Override
    public void onTagClick(int index) {
        // index is a position in filmAdapter.items; that film's tag becomes the new keyword before
        // searching.
        keyword = filmAdapter.items.get(index).path("tag").asText();
        performSearch();
    }

    /** Group 0: the hot words, one a row; group 1: the hot films, three a row. */
    private class HotAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            // Always two groups: 0 for hot words, 1 for hot films.
            return 2;
        }

        @Override
        public int getChildrenCount(int group) {
            // Any group other than 0 is treated as the film group.
            return group == 0 ? hotWords.size() : filmAdapter.getCount();
        }

        @Override
        public Object getGroup(int group) {
            return group;
        }

        @Override
        public Object getChild(int group, int child) {
            return group == 0 ? hotWords.get(child) : filmAdapter.getItem(child);
        }

        @Override
        public long getGroupId(int group) {
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            // A recycled view is reused as is; only its text changes.
            TextView text = (TextView) (view != null ? view : getLayoutInflater().inflate(R.layout.misc_search_text, parent, false));
            text.setText(group == 0 ? R.string.misc_hot_words : R.string.misc_hot_films);
            return text;
        }

        @Override
        public int getChildTypeCount() {
            // Two child types, equal to the group number, keep recycled hot-word rows from being
            // handed to filmAdapter and the reverse.
            return 2;
        }

        @Override
        public int getChildType(int group, int child) {
            return group;
        }

        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            if (group == 1) {
                // Film rows, including their recycling, come wholly from filmAdapter.
                return filmAdapter.getView(child, view, parent);
            }
            // A new row is inflated only when no recycled hot-word row is given.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.misc_search_text, parent, false);
            }
            ((TextView) view.findViewById(R.id.search_list_item_txt)).setText(hotWords.get(child));
            return view;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            return group == 0;
        }
    }
}
