/*
 * The start_upgrade node of the test server's data is edited before a screen starts, to choose
 * which upgrade case it sees. Both the About screen and the start flow, reached through
 * StartTest.launchToHome, query it and show an UpdateDialog, which waitForUpdateDialog polls for.
 * OK downloads the package through DownloadManager, and a forced upgrade disables cancel and back.
 * A cancelled optional offer is not repeated on the next start.
 */
package com.lanvezo.app.start;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.AboutActivity;
import com.lanvezo.app.activity.ContactActivity;
import com.lanvezo.app.dialog.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About page, the upgrade prompt (optional, forced, hint period) and the contact page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Returns the live node, so put calls change what the server answers. It must be edited before
     * the screen is built.
     */
    ObjectNode upgrade() {
        return (ObjectNode) server.server.data.get("start_upgrade");
    }

    static UpdateDialog waitForUpdateDialog() throws InterruptedException {
        // The dialog appears after an asynchronous check, so both its type and its showing state
        // are polled. An earlier dialog of another type does not satisfy the wait.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutOffersNewerVersionAndOkDownloadsIt() throws Exception {
        Robolectric.buildActivity(AboutActivity.class).setup();
        UpdateDialog dialog = waitForUpdateDialog();
        assertEquals("版本 1.1.0", ((TextView) dialog.findViewById(R.id.textview_latest_version_name)).getText().toString());
        // With the default upgrade data, the content layout holds three children.
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.layout_update_content)).getChildCount());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // OK enqueues exactly one download, and its URI is the package path on the test server.
        assertEquals(1, shadowOf(dm).getRequestCount());
        android.database.Cursor cursor = dm.query(new DownloadManager.Query());
        assertTrue(cursor.moveToNext());
        assertEquals(server.server.url() + "/media/start/app.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void aboutSaysLatestVersionThenClosesOrOpensContact() throws Exception {
        // With lastestVersion set to "1.0", the dialog shows the up-to-date title instead of an
        // offer.
        upgrade().put("lastestVersion", "1.0");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        UpdateDialog dialog = waitForUpdateDialog();
        assertEquals("已是最新版本", ((TextView) dialog.findViewById(R.id.textview_update_title)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        about.findViewById(R.id.about_contact).performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.about_close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void forcedUpgradeAtStartCannotBeCancelledAndShowsProgress() throws Exception {
        upgrade().put("forceUpgrade", 1);
        StartTest.launchToHome();
        UpdateDialog dialog = waitForUpdateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_cancel).getVisibility());
        // Back does not dismiss a forced dialog. OK keeps it open and swaps the buttons for the
        // progress bar.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_progress_bar).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_btns).getVisibility());
    }

    @Test
    public void optionalUpgradeAtStartWaitsForItsHintPeriod() throws Exception {
        StartTest.launchToHome();
        Dialog first = waitForUpdateDialog();
        first.findViewById(R.id.btn_cancel).performClick();
        assertFalse(first.isShowing());
        ShadowDialog.reset();
        StartTest.launchToHome();
        // Cancelling the optional offer starts its hint period, so the next start shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactLinksOpenTheWebViewWithFlagOne() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.contact_second).performClick();
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals("哇啦", intent.getStringExtra("title"));
        // The link passes its title and flag 1 to the started screen, and the contact page
        // finishes itself.
        assertEquals(1, intent.getIntExtra("flag", 0));
        assertTrue(contact.isFinishing());
    }
}
