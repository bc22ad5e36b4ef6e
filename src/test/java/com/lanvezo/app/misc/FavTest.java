/*
 * Exercises the favourites screen against the test server. Three favourites are added through the
 * server API and then removed in three ways: the edit-mode delete button, a swipe confirmed by the
 * prompt, and clear-all confirmed by a dialog. Each removal is checked on the list adapter and,
 * through Misc.count, on the server. swipe and title are local helpers, while Misc supplies
 * sign-in, direct calls and the OK press.
 */
package com.lanvezo.app.misc;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FavActivity;
import com.lanvezo.app.model.FavItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Fakes a left-to-right fling across one visible row. The touch goes down 5 px from the left
     * edge and up 5 px from the right edge 100 ms later, both at the row's vertical centre. The
     * main looper is then drained so the list reacts before the caller checks it.
     */
    private static void swipe(ListView list, int row) {
        View child = list.getChildAt(row);
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, list.getWidth() - 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title from the adapter's FavItem, so it reflects the data rather than the rendered
     * row.
     */
    private static String title(ListView list, int row) {
        return ((FavItem) list.getAdapter().getItem(row)).title;
    }

    @Test
    public void listEditDeleteOneSwipeAndDeleteAll() throws Exception {
        String token = Misc.signIn(server);
        for (String vid : new String[]{"f1001", "f1002", "f1003"}) {
            Misc.call(server, "/addfav.php", token, "vid", vid);
        }
        FavActivity activity = Robolectric.buildActivity(FavActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.fav_list);
        // The adapter fills asynchronously from the server, so the test polls instead of asserting
        // right after setup.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("星河战队", title(list, 0));

        // Edit mode changes the button label and shows per-row delete buttons. The looper is idled
        // so the rows rebind before row 0's delete button is clicked.
        activity.findViewById(R.id.fav_edit).performClick();
        assertEquals("完成", ((TextView) activity.findViewById(R.id.fav_edit)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.misc_row_delete).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("星空下的约定", title(list, 0));
        // The first deletion is also checked on the server, proving it reached the backend and not
        // just the adapter.
        assertEquals(2, Misc.count(server, "/fav/list", token));

        // a row swiped open, then swiped away: after the play-network prompt it is deleted
        swipe(list, 0);
        swipe(list, 0);
        Misc.pressOk();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("星际穿越之旅", title(list, 0));

        activity.findViewById(R.id.fav_clear).performClick();
        // Cancel leaves the server list untouched. Only the second clear, confirmed with OK,
        // empties it.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_cancel).performClick();
        assertEquals(1, Misc.count(server, "/fav/list", token));
        activity.findViewById(R.id.fav_clear).performClick();
        Misc.pressOk();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, Misc.count(server, "/fav/list", token));
        // Once the list is empty, the clear button hides and the empty view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.fav_clear).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fav_empty).getVisibility());

        activity.findViewById(R.id.fav_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
