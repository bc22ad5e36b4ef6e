package com.lanvezo.app.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.CodeScanActivity;
import com.lanvezo.app.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The top bar of the home screen and the code-scan page it opens. */
@RunWith(RobolectricTestRunner.class)
public class TopBarTest {
    @Rule
    public TestServer server = new TestServer();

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
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
        scan.findViewById(R.id.scan_close).performClick();
        assertTrue(scan.isFinishing());
        assertFalse(home.isFinishing());
        scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
        scan.findViewById(R.id.scan_confirm).performClick();
        assertTrue(scan.isFinishing());
        assertTrue(home.isFinishing());
    }
}
