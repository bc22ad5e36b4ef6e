/*
 * Shows search results for a keyword a page at a time. onCreate builds the list with a count
 * header and a more footer, reads the keyword extra and searches page 1. search sends
 * SearchRequest with a SearchResultCallback, and handleSearchResult turns each reply into Program
 * rows in programList, which the ArrayAdapter shows by title. The footer asks for the page after
 * pageIndex, and openFilm starts FilmDetailActivity for a chosen film.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.request.SearchRequest;

import java.util.ArrayList;
import java.util.List;

/** The films matching a keyword, a page at a time; a tap plays the film. */
public class SearchResultActivity extends Activity {
    EditText searchEdit;
    View clearButton;
    String keyword;
    /**
     * The last page the server reported, not the last one asked for; starts at 1.
     */
    int pageIndex = 1;
    String emptyQueryArg;
    /**
     * Final and shared with the ArrayAdapter, so it is changed in place and never replaced.
     */
    final List<Program> programList = new ArrayList<>();
    String vid;
    int epTotal;
    private ArrayAdapter<Program> adapter;
    private TextView countText;
    private View moreView;

    /** A film of the results. */
    public static class Program {
        String vid;
        String title;
        String small_image1;
        int epTotal;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getSmall_image1() {
            return small_image1;
        }

        public int getEpTotal() {
            return epTotal;
        }

        @Override
        public String toString() {
            // The ArrayAdapter shows each row through this value, so a row displays the film
            // title.
            return title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_search_result);
        emptyQueryArg = getString(R.string.misc_empty_query);
        searchEdit = (EditText) findViewById(R.id.result_input);
        clearButton = findViewById(R.id.result_clear);
        ListView list = (ListView) findViewById(R.id.result_list);
        // Inflated with the list as parent but not attached, so it can be added as a header.
        countText = (TextView) getLayoutInflater().inflate(R.layout.misc_search_text, list, false);
        moreView = getLayoutInflater().inflate(R.layout.misc_search_text, list, false);
        ((TextView) moreView).setText(R.string.misc_more);
        // With pageIndex 2, a tap asks for page 3 of the current keyword.
        moreView.setOnClickListener(v -> search(keyword, pageIndex + 1));
        // Header and footer are added before setAdapter and marked not selectable; the header
        // takes position 0 among the list's positions.
        list.addHeaderView(countText, null, false);
        list.addFooterView(moreView, null, false);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, programList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SearchResultItemClickListener(this));
        list.setOnTouchListener(new SearchResultTouchListener(this));
        searchEdit.addTextChangedListener(new SearchInputWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchResultEditorActionListener(this));
        clearButton.setOnClickListener(v -> searchEdit.setText(""));
        findViewById(R.id.result_back).setOnClickListener(v -> finish());
        // The extra is read directly; when it is absent, keyword and the search text are null.
        keyword = getIntent().getStringExtra("keyword");
        searchEdit.setText(keyword);
        search(keyword, 1);
    }

    void search(String kw, int page) {
        // Stored before sending, so the more footer keeps paging this word.
        keyword = kw;
        RequestHelper.send(this, new SearchRequest(this, kw, page), new SearchResultCallback(this));
    }

    /** One page of results: page 1 replaces the list, later pages add to it. */
    void handleSearchResult(JsonNode data) {
        // A failed request leaves the list, the count and the footer as they were.
        if (data == null) {
            return;
        }
        // The page number comes from the reply; a missing page field counts as page 1, which
        // clears the list.
        pageIndex = data.path("page").asInt(1);
        if (pageIndex == 1) {
            programList.clear();
        }
        // A page-2 reply with 20 items adds them after the first page's rows.
        for (JsonNode node : data.path("list")) {
            Program p = new Program();
            p.vid = node.path("vid").asText();
            p.title = node.path("title").asText();
            p.small_image1 = node.path("small_image1").asText();
            // asInt gives 0 when epTotal is missing or not numeric.
            p.epTotal = node.path("epTotal").asInt();
            programList.add(p);
        }
        countText.setText(getString(R.string.misc_result_count, data.path("total").asInt()));
        // Page 2 of a pageCount of 3 shows the footer and page 3 of 3 hides it; a missing
        // pageCount reads as 0 and hides it.
        moreView.setVisibility(pageIndex < data.path("pageCount").asInt() ? View.VISIBLE : View.GONE);
        // One notify after the loop redraws the list for the whole page.
        adapter.notifyDataSetChanged();
    }

    void playProgram(String vid, String title, String imageUrl) {
        openFilm(this, vid, title, imageUrl);
    }

    /** Opens a film's detail page, where it plays. */
    static void openFilm(Activity activity, String vid, String title, String imageUrl) {
        activity.startActivity(new Intent(activity, FilmDetailActivity.class)
                .putExtra("vid", vid).putExtra("name", title).putExtra("image", imageUrl));
    }
}
