/*
 * Checks the watch-history screen against both the server and the phone's own storage. Films
 * played through the server API land in the server's history, and the screen loads them. Deleting
 * a row removes it from the adapter at once and from the server afterwards. A screen opened after
 * sign-out still shows the locally kept list, and a second test covers clear-all.
 */
package com.lanvezo.app.misc;

import android.os.Looper;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.HistoryActivity;
import com.lanvezo.app.model.FavItem;
import com.lanvezo.app.user.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listDeleteOneAndClearOnPhoneAndServer() throws Exception {
        String token = Misc.signIn(server);
        for (String vid : new String[]{"f1008", "f1011", "f1010"}) {
            Misc.call(server, "/film/playinfo", token, "vid", vid); // playing a film keeps it in the history
        }
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.history_list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // Idling after the count lets the rows be laid out, so getChildAt(1) returns a real view.
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(1).findViewById(R.id.misc_row_delete).performClick();
        // The adapter drops the row immediately, but the server count is polled because the
        // server-side delete completes later.
        assertEquals(2, list.getAdapter().getCount());
        TestServer.waitFor(() -> Misc.count(server, "/history/list", token) == 2);
        // The middle row is gone, and the remaining two keep their order.
        assertEquals("功夫熊猫", ((FavItem) list.getAdapter().getItem(0)).title);
        assertEquals("山海情", ((FavItem) list.getAdapter().getItem(1)).title);
        activity.finish();

        // the phone keeps the history: signed out, a new screen still shows it
        UserSession.clearLoginState();
        // There is no token after clearLoginState, yet the new screen has two rows without any
        // wait, so they come from the phone's store.
        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.history_list);
        assertEquals(2, list2.getAdapter().getCount());
    }

    @Test
    public void clearAll() throws Exception {
        String token = Misc.signIn(server);
        // Here the history is seeded through /addhistory.php rather than /film/playinfo.
        Misc.call(server, "/addhistory.php", token, "vid", "f1008");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.history_list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        activity.findViewById(R.id.history_clear).performClick();
        // Clear empties the adapter synchronously, and the server catches up afterwards.
        assertEquals(0, list.getAdapter().getCount());
        TestServer.waitFor(() -> Misc.count(server, "/history/list", token) == 0);
    }
}
