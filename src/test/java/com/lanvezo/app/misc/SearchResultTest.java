/*
 * Tests the search result list opened with a keyword extra. It loads a first page of films from
 * the server, wrapped by a count header and a "more" footer, and loads the rest on demand. A film
 * opens after the mobile-data prompt, and the screen's own input box runs a new search into the
 * same list.
 */
package com.lanvezo.app.misc;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.SearchResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void pagesSearchAgainAndPlay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "星");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.result_list);
        // one header (the count) and one footer (more) around the films
        TestServer.waitFor(() -> list.getAdapter().getCount() == 5 + 2);
        TextView count = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("共8条结果", count.getText().toString());
        // Position 6 is the footer, since the header is at 0 and the films fill 1 to 5.
        View more = list.getAdapter().getView(6, null, list);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 8 + 2);
        // After the second page, all 8 films counted in the header are shown, so the footer hides.
        assertEquals(View.GONE, more.getVisibility());

        // the header is no film; a film asks the mobile-data prompt, then opens
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Position 3 is the third film, because the header takes position 0. Its vid and name go
        // out as extras only after OK is pressed.
        list.performItemClick(null, 3, 0);
        Misc.pressOk();
        Intent film = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("f1003", film.getStringExtra("vid"));
        assertEquals("星河战队", film.getStringExtra("name"));

        EditText input = activity.findViewById(R.id.result_input);
        input.setText("");
        // An empty box produces only a toast and no search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        input.setText("熊");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2 + 2);
        // The header view obtained earlier updates in place. Item 1 is the first film, and its
        // toString gives the title.
        assertEquals("共2条结果", count.getText().toString());
        assertEquals("功夫熊猫", list.getAdapter().getItem(1).toString());
    }
}
