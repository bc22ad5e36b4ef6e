/*
 * Tests the search screen. Hot words and hot films load from the server into an expandable list,
 * and the input's clear button tracks whether there is text. Searches can start from the keyboard,
 * the button, hot words, tags or history rows, and each one opens the result screen with a
 * keyword. Every search is recorded in SearchHistoryStore, newest first. A second test covers
 * hot-film cells and the ad banner.
 */
package com.lanvezo.app.misc;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.SearchActivity;
import com.lanvezo.app.activity.SearchResultActivity;
import com.lanvezo.app.db.SearchHistoryStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Kept in a field so the helpers below can reach the screen that each test builds.
     */
    private SearchActivity activity;

    /**
     * Drains the looper first, because starting the result screen is posted. Each call consumes
     * one started intent, asserts it targets SearchResultActivity and returns its keyword.
     */
    private String searched() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("keyword");
    }

    /**
     * Reads the title of a history row. The row is a child index, so it is valid only for rows
     * laid out on screen.
     */
    private String historyRow(int row) {
        return ((TextView) ((ListView) activity.findViewById(R.id.search_history_list)).getChildAt(row)
                .findViewById(R.id.misc_row_title)).getText().toString();
    }

    @Test
    public void hotWordsTypingSearchAndHistory() throws Exception {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ExpandableListView hot = activity.findViewById(R.id.search_hot_list);
        // Group 0 holds the hot words, and four children means the load has finished, after which
        // the loading view is hidden.
        TestServer.waitFor(() -> hot.getExpandableListAdapter().getChildrenCount(0) == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.search_loading).getVisibility());

        EditText input = activity.findViewById(R.id.search_input);
        View clear = activity.findViewById(R.id.search_clear);
        input.setText("星");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Input of only blanks starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        input.setText("星");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("星", searched());
        input.setText("熊");
        activity.findViewById(R.id.search_button).performClick();
        assertEquals("熊", searched());

        // a hot word (group 0, first child) searches it
        shadowOf(Looper.getMainLooper()).idle();
        hot.performItemClick(hot.getChildAt(1), 1, 0);
        assertEquals("星际", searched());
        // The history is read under the key "4" and lists the three searches so far, newest first.
        assertEquals(Arrays.asList("星际", "熊", "星"), SearchHistoryStore.getInstance().getHistory("4"));

        // the history: a tap searches the word again, delete removes one, clear removes all
        ListView history = activity.findViewById(R.id.search_history_list);
        assertEquals("熊", historyRow(1));
        // Searching a word already in the history moves it rather than adding a duplicate, as the
        // two-entry list checked below shows.
        history.getChildAt(1).findViewById(R.id.misc_row_title).performClick();
        assertEquals("熊", searched());
        history.getChildAt(0).findViewById(R.id.misc_row_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // searched again, 熊 had come first; deleted, 星际 is first
        assertEquals("星际", historyRow(0));
        assertEquals(Arrays.asList("星际", "星"), SearchHistoryStore.getInstance().getHistory("4"));
        // Clear empties both the on-screen list and the store.
        activity.findViewById(R.id.search_history_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(SearchHistoryStore.getInstance().getHistory("4").isEmpty());

        activity.findViewById(R.id.search_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotFilmsAndTheAd() throws Exception {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ExpandableListView hot = activity.findViewById(R.id.search_hot_list);
        // Group 1 holds the hot films. The child view is built straight from the adapter, so its
        // clicks work without the view being on screen.
        TestServer.waitFor(() -> hot.getExpandableListAdapter().getChildrenCount(1) == 2);
        View row = hot.getExpandableListAdapter().getChildView(1, 0, false, null, hot);
        ((TextView) row.findViewById(R.id.search_cell_title2)).performClick();
        Intent film = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("f1002", film.getStringExtra("vid"));
        // A tag in the cell starts a search for the tag's own text.
        TextView tag = row.findViewById(R.id.search_cell_tag3);
        assertEquals("科幻", tag.getText().toString());
        tag.performClick();
        assertEquals("科幻", searched());

        View ad = activity.findViewById(R.id.search_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // The ad opens its landing address as the intent's data.
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://ad.video.example/landing/search", landing.getDataString());
    }
}
