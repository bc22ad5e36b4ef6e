/*
 * Steps the live tests take as a user; each tap idles the main looper so posted work and started
 * intents are ready. openList starts from MainActivity and returns the channel list once its
 * groups have loaded from TestServer. openChannel taps a channel and builds ZhiboDetailActivity
 * from the intent that tap started. answerPrompt must come after openChannel, since the prompt
 * belongs to the detail screen.
 */
package com.lanvezo.app.live;

import com.lanvezo.app.TestServer;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.activity.MainActivity;
import com.lanvezo.app.activity.ZhiboActivity;
import com.lanvezo.app.activity.ZhiboDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the live tests do as a user: open the list, tap a channel, answer the network prompt. */
final class Live {
    private Live() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        TestServer.waitFor(condition);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher: home's live button opens the list, which loads its channels. */
    static ZhiboActivity openList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.home_live));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ZhiboActivity.class.getName(), open.getComponent().getClassName());
        ZhiboActivity list = Robolectric.buildActivity(ZhiboActivity.class, open).setup().get();
        ListView view = list.findViewById(R.id.live_list);
        // The wait ends only when the adapter holds exactly two groups, so any other channel feed
        // times this helper out.
        waitFor(() -> view.getAdapter().getCount() == 2);
        return list;
    }

    /** Taps channel index of group on the list and opens the screen it starts. */
    static ZhiboDetailActivity openChannel(ZhiboActivity list, int group, int index) {
        ListView view = list.findViewById(R.id.live_list);
        // getView builds a fresh group row, and its channel views are the children of
        // live_group_channels, counted from 0.
        View row = view.getAdapter().getView(group, null, view);
        click(((android.view.ViewGroup) row.findViewById(R.id.live_group_channels)).getChildAt(index));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ZhiboDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ZhiboDetailActivity.class, next).setup().get();
    }

    /** Presses OK (or cancel) on the network prompt the detail screen shows. */
    static void answerPrompt(boolean ok) {
        // the home screen behind may still open dialogs of its own: take the newest prompt
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The loop has no bound. It walks back from the newest dialog, and if no showing dialog
        // has the wanted button, the index drops below 0 and get throws.
        for (int i = shown.size() - 1; ; i--) {
            View button = shown.get(i).findViewById(ok ? R.id.action_dialog_ok : R.id.action_dialog_cancel);
            if (button != null && shown.get(i).isShowing()) {
                click(button);
                return;
            }
        }
    }
}
