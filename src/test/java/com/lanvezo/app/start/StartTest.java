/*
 * Runs the app's start-up from MainActivity against the test server and checks what the user sees.
 * That covers the splash ad countdown before the home list, the saved start-up data used when the
 * server can't be reached, and the error dialog when there is no network. It also covers the
 * screens opened from home blocks, the top bar, its popup and the code scanner. launchToHome
 * brings a fresh activity to a filled home list that several tests start from. next reads and
 * consumes the activity the home started last, so each tap is checked against its own intent only.
 */
package com.lanvezo.app.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.CodeScanActivity;
import com.lanvezo.app.activity.MainActivity;
import com.lanvezo.app.activity.NaviActivity;
import com.lanvezo.app.bean.HomeBlock;
import com.lanvezo.app.dialog.UpdateDialog;
import com.lanvezo.app.util.SharedData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lanvezo.app.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up from the launcher: checks, start-up data (or its saved copy), splash ad, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TestServer server = new TestServer();

    /** Launches the app and waits for the home blocks. */
    static MainActivity launchToHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.home_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void startShowsSplashAdThenHome() throws Exception {
        // Only create runs here, so the watcher below is in place before start begins the
        // countdown and no tick is missed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        List<String> countdown = new ArrayList<>();
        TextView skip = activity.findViewById(R.id.splash_skip);
        skip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Each text change is one countdown tick, and the ad must still be visible on every
            // tick, so home may not replace it early.
            public void afterTextChanged(Editable s) {
                countdown.add(s.toString());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_ad).getVisibility());
            }
        });
        controller.start().resume().visible();
        // Robolectric's SystemClock.sleep does not wait, so the 5 s countdown runs at once
        ListView list = activity.findViewById(R.id.home_list);
        // The home list filling up marks the end of the splash, so the splash is checked only
        // after that.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
        // Five ticks, from 5 down to 1, each recorded exactly once.
        assertEquals(Arrays.asList("跳过 5", "跳过 4", "跳过 3", "跳过 2", "跳过 1"), countdown);
        // the ad row, then the blocks of the server's home data
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("热门推荐", ((HomeBlock) list.getAdapter().getItem(1)).getTitle());
    }

    @Test
    public void startFallsBackToSavedDataWithoutServer() throws Exception {
        // A first launch with the server up leaves start-up data saved for the second launch to
        // fall back on. Its dialog is dismissed, so a dialog found showing later can only come
        // from the second launch.
        launchToHome();
        ShadowDialog.getLatestDialog().dismiss();
        SharedData.getInstance().put(SharedData.SERVER_ADDRESS, "http://127.0.0.1:1"); // nothing listens there
        // Set to 0 before the second launch, after which the test expects the UpdateDialog to show
        // again.
        SharedData.getInstance().put("upgrade_hint_time", 0L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the saved start-up data still holds the splash ad (its image fails: straight on) and the upgrade
        waitFor(() -> activity.findViewById(R.id.splash).getVisibility() == View.GONE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
    }

    @Test
    public void noNetworkShowsErrorAndExits() throws Exception {
        // Clears the active network, so start-up should stop at the splash with a dialog instead
        // of loading.
        WebTest.network(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog comes up asynchronously, so both its presence and isShowing are polled;
        // getLatestDialog stays null until some dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
        dialog.findViewById(R.id.action_dialog_ok).performClick();
        // The dialog's OK button closes the app rather than retrying.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeItemsOpenWhatTheirAttrNames() throws Exception {
        MainActivity activity = launchToHome();
        ListView list = activity.findViewById(R.id.home_list);
        // Row 1 is the first block. Building it through the adapter gives its views with their
        // click handlers, without scrolling the list.
        View block = list.getAdapter().getView(1, null, list);
        block.findViewById(R.id.home_block_title).performClick();
        // The block's title opens the category list.
        assertEquals(NaviActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((android.view.ViewGroup) ((android.view.ViewGroup) block.findViewById(R.id.home_block_rows)).getChildAt(0)).getChildAt(0).performClick();
        Intent film = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanvezo.app.activity.FilmDetailActivity", film.getComponent().getClassName());
        assertEquals("f1001", film.getStringExtra("vid"));
        assertEquals("星际穿越之旅", film.getStringExtra("name"));
        assertEquals("film", film.getStringExtra("attr"));
    }


    /**
     * Removes and reads the activity's next started intent, turning a short class name such as
     * ".activity.CodeScanActivity" into "CodeScanActivity". If no activity was started it fails
     * with a NullPointerException.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replace(".activity.", "");
    }

    @Test
    public void topBarOpensScanSearchHistoryDownloads() throws Exception {
        MainActivity home = StartTest.launchToHome();
        home.findViewById(R.id.top_bar_scan).performClick();
        assertEquals("CodeScanActivity", next(home));
        home.findViewById(R.id.top_bar_search).performClick();
        assertEquals("SearchActivity", next(home));
        home.findViewById(R.id.top_bar_history).performClick();
        assertEquals("HistoryActivity", next(home));
        home.findViewById(R.id.top_bar_download).performClick();
        assertEquals("DownloadActivity", next(home));
        // The more button shows a popup instead of starting an activity. Picking scan in it must
        // close the popup and then open the scanner.
        home.findViewById(R.id.top_bar_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_scan).performClick();
        assertFalse(popup.isShowing());
        assertEquals("CodeScanActivity", next(home));
        home.findViewById(R.id.home_me).performClick();
        assertEquals("MeActivity", next(home));
    }

    @Test
    public void codeScanClosesItselfOrEverything() {
        // Only created, not started. It is there so the scanner's confirm has a home activity to
        // finish along with itself.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
        // Close finishes only the scanner.
        scan.findViewById(R.id.scan_close).performClick();
        assertTrue(scan.isFinishing());
        assertFalse(home.isFinishing());
        scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
        // Confirm finishes both the scanner and the earlier home activity.
        scan.findViewById(R.id.scan_confirm).performClick();
        assertTrue(scan.isFinishing());
        assertTrue(home.isFinishing());
    }
}
